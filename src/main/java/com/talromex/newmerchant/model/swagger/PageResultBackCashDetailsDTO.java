package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 返现明细分页结果
 */
@ApiModel(description = "返现明细分页结果")
public class PageResultBackCashDetailsDTO {

    /**
     * A boxed Integer that is null when the key is absent. Unboxing it for a comparison with
     * pageCount then throws, so check for null first.
     */
    @SerializedName("page")
    private Integer page = null;

    /**
     * More pages follow while page is less than pageCount.
     */
    @SerializedName("pageCount")
    private Integer pageCount = null;

    /**
     * Counts every matching record, not just the ones on this page.
     */
    @SerializedName("recordCount")
    private Integer recordCount = null;

    /**
     * Records of this page only. For example, 45 records at 20 per page arrive as 20, 20 and 5,
     * while recordCount stays 45 on every page.
     */
    @SerializedName("records")
    private List<BackCashDetailsDTO> records = null;

    /**
     * 当前页码，从1开始
     * @return page
     **/
    @ApiModelProperty(value = "当前页码，从1开始")
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * 总页数
     * @return pageCount
     **/
    @ApiModelProperty(value = "总页数")
    public Integer getPageCount() {
        // Starts from 1 like page, so page equal to pageCount marks the final page and no further
        // request is needed.
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * 总记录数
     * @return recordCount
     **/
    @ApiModelProperty(value = "总记录数")
    public Integer getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * 当前页记录
     * @return records
     **/
    @ApiModelProperty(value = "当前页记录")
    public List<BackCashDetailsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<BackCashDetailsDTO> records) {
        this.records = records;
    }
}
