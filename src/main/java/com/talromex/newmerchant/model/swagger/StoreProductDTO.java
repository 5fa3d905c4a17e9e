/*
 * Holds one store product for Gson and Swagger-documented APIs: prices, stock, labels, properties,
 * audit fields and an optional link to the promotion it came from. Two static factories turn a
 * team-buying record or a grab-activity record into this shape. They copy the shared product
 * fields, tag the result with a ShopperType and keep the source object, so callers can reach
 * activity-only data through the matching getter. Every other field is filled through plain
 * setters or by Gson, which maps JSON keys through the @SerializedName names.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance also needs every referenced type
 * that is present, such as Business, the DTO lists and the two source DTOs, to be serializable.
 */
@ApiModel(description = "商品，包含标签信息")
public class StoreProductDTO implements Serializable {

    /**
     * Filled only by getStoreProductBySecondKillProduct among the shown code; null for products
     * built any other way.
     */
    private GrabActivityProductDTO grabActivityProductDTO;

    /**
     * Null unless a factory set it; code that branches on the promotion kind must handle null for
     * ordinary products.
     */
    private ShopperType shopperType;

    /**
     * Filled only by getStoreProductByTeamBuying, so it is null whenever shopperType is not group,
     * unless a caller sets it directly.
     */
    private TeamBuyingDTO teamBuyingDTO;

    /**
     * The backing field is declared further down; both factories copy the rate from their source
     * record.
     */
    public BigDecimal getBackCashRate() {
        return backCashRate;
    }

    public void setBackCashRate(BigDecimal backCashRate) {
        this.backCashRate = backCashRate;
    }

    /**
     * Throws NullPointerException when teamBuyingDTO is null, at the first getter call. Fields the
     * record does not supply, such as labels, balance and status, stay null, and productNum stays
     * zero.
     */
    public static StoreProductDTO getStoreProductByTeamBuying(TeamBuyingDTO teamBuyingDTO) {
        StoreProductDTO storeProductDTO = new StoreProductDTO();
        storeProductDTO.setId(teamBuyingDTO.getProductId());
        storeProductDTO.setName(teamBuyingDTO.getProductName());
        storeProductDTO.setOriginalPrice(teamBuyingDTO.getOriginalPrice());
        // Prefers the team-leader price and falls back to the member price only when the leader
        // price is null. For example, leader 8.00 and member 9.00 give 8.00, while a null leader
        // price with member 9.00 gives 9.00. If both are null, sellPrice stays null.
        storeProductDTO.setSellPrice(teamBuyingDTO.getTeamLeaderPrice() != null ? teamBuyingDTO.getTeamLeaderPrice() :  teamBuyingDTO.getTeamMemberPrice());
        storeProductDTO.setBackCashRate(teamBuyingDTO.getBackCashRate());
        storeProductDTO.setImageUrl(teamBuyingDTO.getPicture());
        storeProductDTO.setDescription(teamBuyingDTO.getDescription());
        storeProductDTO.setBusiness(teamBuyingDTO.getBusiness());
        storeProductDTO.setOrgId(teamBuyingDTO.getOrgId());
        storeProductDTO.setShopperType(ShopperType.group);
        storeProductDTO.setTeamBuyingDTO(teamBuyingDTO);
        return storeProductDTO;
    }

    /**
     * Unlike the team-buying factory, this one copies no business or orgId, so both stay null on
     * the result. Consumers that group products by organisation will not see these items under any
     * org.
     */
    public static StoreProductDTO getStoreProductBySecondKillProduct(GrabActivityProductDTO grabActivityProductDTO) {
        StoreProductDTO storeProductDTO = new StoreProductDTO();
        storeProductDTO.setId(grabActivityProductDTO.getProductId());
        storeProductDTO.setName(grabActivityProductDTO.getProductName());
        storeProductDTO.setOriginalPrice(grabActivityProductDTO.getOriginalPrice());
        storeProductDTO.setSellPrice(grabActivityProductDTO.getPrice());
        storeProductDTO.setBackCashRate(grabActivityProductDTO.getBackCashRate());
        storeProductDTO.setImageUrl(grabActivityProductDTO.getImageUrl());
        // Sets an empty string rather than null, so code reading the description gets a non-null
        // value for grab-activity products.
        storeProductDTO.setDescription("");
        storeProductDTO.setShopperType(ShopperType.secondkill);
        storeProductDTO.setGrabActivityProductDTO(grabActivityProductDTO);
        return storeProductDTO;
    }

    @SerializedName("weight")
    private BigDecimal weight = null;

    @SerializedName("count")
    private BigDecimal count = null;

    public ShopperType getShopperType() {
        return shopperType;
    }

    public void setShopperType(ShopperType shopperType) {
        this.shopperType = shopperType;
    }

    /**
     * Gson writes enum constants by name unless they are annotated, so JSON carries the lowercase
     * names group and secondkill, not the captions. Renaming a constant changes the wire value.
     */
    public enum ShopperType implements Serializable {
        group("拼团"),
        secondkill("秒杀");
        /**
         * Each constant receives its display caption through this constructor; getCaption is the
         * only way the caption is read.
         */
        ShopperType(String caption) {
            this.caption = caption;
        }

        private String caption;

        public String getCaption() {
            return caption;
        }
    }

    public enum StatusEnum implements Serializable {

        NORMAL,
        DELETED

    }

    /**
     * Same wire rule as StatusEnum: the JSON value must be the exact constant name.
     */
    public enum StyleEnum implements Serializable {
        SINGLE,
        MEALS,
        MIXTURE
    }

    
    @SerializedName("balance")
    private BigDecimal balance = null;

    
    @SerializedName("barCode")
    private String barCode = null;

    
    @SerializedName("business")
    private Business business = null;

    
    @SerializedName("createTime")
    private String createTime = null;

    
    @SerializedName("creatorId")
    private String creatorId = null;

    
    @SerializedName("creatorName")
    private String creatorName = null;

    
    @SerializedName("description")
    private String description = null;

    
    @SerializedName("extenalCode")
    private String extenalCode = null;

    
    @SerializedName("hot")
    private Boolean hot = null;

    
    @SerializedName("id")
    private String id = null;

    
    @SerializedName("imageUrl")
    private String imageUrl = null;

    
    /**
     * Defaults to null rather than an empty list, so readers must null-check before iterating.
     */
    @SerializedName("labels")
    private List<ProductLabelDTO> labels = null;

    
    @SerializedName("name")
    private String name = null;

    
    @SerializedName("orderCount")
    private Integer orderCount = null;

    
    @SerializedName("orgId")
    private String orgId = null;

    
    @SerializedName("originalPrice")
    private BigDecimal originalPrice = null;

    
    @SerializedName("productNumber")
    private String productNumber = null;

    
    @SerializedName("sellPrice")
    private BigDecimal sellPrice = null;

    
    @SerializedName("soldCount")
    private BigDecimal soldCount = null;

    
    @SerializedName("exchangeScores")
    private BigDecimal exchangeScores = null;

    @SerializedName("promotionPrice")
    private BigDecimal promotionPrice = null;

    @SerializedName("memberPrice")
    private BigDecimal memberPrice = null;

    @SerializedName("backCashRate")
    private BigDecimal backCashRate = null;

    private BigDecimal productNum = BigDecimal.ZERO;





    
    @SerializedName("status")
    private StatusEnum status = null;

    
    @SerializedName("style")
    private StyleEnum style = null;

    
    @SerializedName("unit")
    private String unit = null;

    
    @SerializedName("updateTime")
    private String updateTime = null;

    
    @SerializedName("updatorId")
    private String updatorId = null;

    
    @SerializedName("updatorName")
    private String updatorName = null;

    @SerializedName("productProperties")
    private List<ProductPropertyDTO> productProperties = null;

    private String menuName = null;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }


    
    @ApiModelProperty(value = "库存")
    public BigDecimal getBalance() {
        return balance;
    }
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    
    @ApiModelProperty(value = "条形码")
    public String getBarCode() {
        return barCode;
    }
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    
    public Business getBusiness() {
        return business;
    }
    public void setBusiness(Business business) {
        this.business = business;
    }

    
    @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    
    @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getCreatorId() {
        return creatorId;
    }
    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    
    @ApiModelProperty(value = "创建人名称")
    public String getCreatorName() {
        return creatorName;
    }
    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    
    @ApiModelProperty(value = "商品描述")
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    
    @ApiModelProperty(value = "外部系统代码")
    public String getExtenalCode() {
        return extenalCode;
    }
    public void setExtenalCode(String extenalCode) {
        this.extenalCode = extenalCode;
    }

    
    @ApiModelProperty(value = "是否热门商品")
    public Boolean getHot() {
        return hot;
    }
    public void setHot(Boolean hot) {
        this.hot = hot;
    }

    
    /**
     * Both factories fill this from the source record's product id, so a promotion-derived product
     * shares its id with the underlying product.
     */
    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    
    @ApiModelProperty(value = "缩微图URL")
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    
    @ApiModelProperty(value = "标签集合")
    public List<ProductLabelDTO> getLabels() {
        return labels;
    }
    public void setLabels(List<ProductLabelDTO> labels) {
        this.labels = labels;
    }

    
    @ApiModelProperty(value = "商品名称")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    
    @ApiModelProperty(value = "每单限购数量")
    public Integer getOrderCount() {
        return orderCount;
    }
    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    
    @ApiModelProperty(value = "所属组织ID")
    public String getOrgId() {
        return orgId;
    }
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    
    @ApiModelProperty(value = "原价格")
    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }
    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    
    @ApiModelProperty(value = "商品编号")
    public String getProductNumber() {
        return productNumber;
    }
    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    
    /**
     * For team-buying products this is the leader-or-member price chosen in the factory. For
     * grab-activity products it is the activity price, not the regular shelf price.
     */
    @ApiModelProperty(value = "售价")
    public BigDecimal getSellPrice() {
        return sellPrice;
    }
    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    
    @ApiModelProperty(value = "已售数量")
    public BigDecimal getSoldCount() {
        return soldCount;
    }
    public void setSoldCount(BigDecimal soldCount) {
        this.soldCount = soldCount;
    }

    
    @ApiModelProperty(value = "需要兑换的积分")
    public BigDecimal getExchangeScores() {
        return exchangeScores;
    }
    public void setExchangeScores(BigDecimal exchangeScores) {
        this.exchangeScores = exchangeScores;
    }

    
    /**
     * The empty value leaves this property undescribed in the generated API docs.
     */
    @ApiModelProperty(value = "")
    public StatusEnum getStatus() {
        return status;
    }
    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    
    @ApiModelProperty(value = "商品种类 SINGLE 单品,MEALS 套餐(点餐加入购物车时使用 如果为套餐 请调用接口 获得详细配料), MIXTURE 配料(不会暴露出来)")
    public StyleEnum getStyle() {
        return style;
    }
    public void setStyle(StyleEnum style) {
        this.style = style;
    }

    
    @ApiModelProperty(value = "单位")
    public String getUnit() {
        return unit;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }

    
    @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    
    @ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getUpdatorId() {
        return updatorId;
    }
    public void setUpdatorId(String updatorId) {
        this.updatorId = updatorId;
    }

    
    @ApiModelProperty(value = "最后更新人名称")
    public String getUpdatorName() {
        return updatorName;
    }
    public void setUpdatorName(String updatorName) {
        this.updatorName = updatorName;
    }

    /**
     * Defaults to null like labels, and its getter carries no ApiModelProperty, so the list is
     * undocumented in Swagger.
     */
    public List<ProductPropertyDTO> getProductProperties() {
        return productProperties;
    }

    public void setProductProperties(List<ProductPropertyDTO> productProperties) {
        this.productProperties = productProperties;
    }

    /**
     * Not filled by either factory. Like memberPrice, it stays null unless set by a caller or by
     * Gson.
     */
    public BigDecimal getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(BigDecimal promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    @ApiModelProperty(value = "会员价")
    public BigDecimal getMemberPrice() {
        return memberPrice;
    }


    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Returns zero, not null, for an instance whose value was never set. A caller can pass null to
     * the setter, though, so the getter may still return null.
     */
    public BigDecimal getProductNum() {
        return productNum;
    }

    public void setProductNum(BigDecimal productNum) {
        this.productNum = productNum;
    }

    @ApiModelProperty(value = "商品重量")
    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    @ApiModelProperty(value = "商品数量")
    public BigDecimal getCount() {
        return count;
    }

    public void setCount(BigDecimal count) {
        this.count = count;
    }

    /**
     * A non-null result here goes with shopperType group only when the factory built the instance.
     * Calling the setter directly does not update shopperType.
     */
    public TeamBuyingDTO getTeamBuyingDTO() {
        return teamBuyingDTO;
    }

    public void setTeamBuyingDTO(TeamBuyingDTO teamBuyingDTO) {
        this.teamBuyingDTO = teamBuyingDTO;
    }

    /**
     * A non-null result here goes with shopperType secondkill only when the factory built the
     * instance. The setter does not touch shopperType.
     */
    public GrabActivityProductDTO getGrabActivityProductDTO() {
        return grabActivityProductDTO;
    }

    public void setGrabActivityProductDTO(GrabActivityProductDTO grabActivityProductDTO) {
        this.grabActivityProductDTO = grabActivityProductDTO;
    }
}
