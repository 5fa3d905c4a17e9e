/*
 * Holds one flash-sale activity as exchanged through Gson and adds display values derived from its
 * dates and status. Each field's JSON key comes from its @SerializedName, or from the field name
 * for serverDate and startedStatus. The hour, minute, range and label getters read the startTime,
 * endTime, startDate and endDate fields directly and format them with SimpleDateFormat in the
 * JVM's default time zone. getEndTime replaces endTime with endDate's day joined to endTime's
 * clock time, so getEndTimeHour, whose today test reads the field, can give a different answer
 * before and after that call.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.utils.DateUtil;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ApiModel(description = "抢购活动信息")
public class GrabActivityDTO implements Serializable {

    private Date serverDate;
    /**
     * When non-empty, getStatusName returns this text instead of the label it would derive from
     * status.
     */
    private String startedStatus;

    /**
     * 状态枚举
     **/

    public static enum StatusEnum {
        /**
         * Gson matches status strings in JSON to these constants by exact name, and the static
         * list helpers below send them out as name() strings.
         */
        CREATED, ENABLED, DISABLED, STARTED, CLOSED, FINISHED

    }

    @SerializedName("id")
    private String id = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("products")
    private List<GrabActivityProductDTO> products = null;
    @SerializedName("startTime")
    private Date startTime = null;
    @SerializedName("endTime")
    private Date endTime = null;
    @SerializedName("startDate")
    private Date startDate = null;
    @SerializedName("endDate")
    private Date endDate = null;
    @SerializedName("status")
    private StatusEnum status = null;
    @SerializedName("storeId")
    private String storeId = null;

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    public String getStartedStatus() {
        return startedStatus;
    }

    public void setStartedStatus(String startedStatus) {
        this.startedStatus = startedStatus;
    }

    /**
     * Formats only the start clock time as HH:mm, so a start at 09:05 gives "09:05"; a null
     * startTime gives an empty string, not null.
     */
    public String getStartTopTime() {

        String startTopTime = "";

        if (this.startTime != null) {
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            startTopTime = sf.format(this.startTime);

        }

        return startTopTime;

    }

    /**
     * Returns the start hour on a scale that runs past 24 for days other than today: 09:30 today
     * gives 9, and 09:30 on any other day gives 33. A null startTime gives 0.
     */
    public int getStartTimeHour() {

        int startTimeHour = 0;

        if (this.startTime != null) {
            SimpleDateFormat sf = new SimpleDateFormat("HH");
            String timeHour = sf.format(this.startTime);
            try {
                // If the hour text fails to parse, the value stays 0 but the day offset below is
                // still applied.
                startTimeHour = Integer.parseInt(timeHour);

            } catch (Exception ex) {

            }
            // The offset goes to any date for which DateUtil.isToday is false, past or future;
            // only the else branch does any work.
            if (DateUtil.isToday(this.startTime)) {

            } else {
                startTimeHour += 24;
            }
        }

        return startTimeHour;
    }

    /**
     * Same scale as getStartTimeHour for endTime: 22:00 today gives 22, and 02:00 on another day
     * gives 26. It reads the field as it stands, so before getEndTime has merged in endDate, the
     * today test sees endTime's own day.
     */
    public int getEndTimeHour() {

        int endTimeHour = 0;

        if (this.endTime != null) {
            SimpleDateFormat sf = new SimpleDateFormat("HH");
            String timeHour = sf.format(this.endTime);
            try {
                endTimeHour = Integer.parseInt(timeHour);

            } catch (Exception ex) {

            }
            if (DateUtil.isToday(this.endTime)) {

            } else {
                endTimeHour += 24;
            }
        }
        return endTimeHour;
    }

    /**
     * Minute of startTime, from 0 to 59, with no day offset; paired with getStartTimeHour, 09:30
     * on another day reads as hour 33, minute 30. A null startTime gives 0.
     */
    public int getStartTimeMinute() {

        int startTimeMinute = 0;

        if (this.startTime != null) {
            SimpleDateFormat sf = new SimpleDateFormat("mm");
            String timeMinute = sf.format(this.startTime);
            try {
                startTimeMinute = Integer.parseInt(timeMinute);

            } catch (Exception ex) {

            }
        }

        return startTimeMinute;

    }

    /**
     * Same as getStartTimeMinute but for endTime; a null or unparsable value gives 0.
     */
    public int getEndTimeMinute() {

        int endTimeMinute = 0;
        if (this.endTime != null) {
            SimpleDateFormat sf = new SimpleDateFormat("mm");
            String timeMinute = sf.format(this.endTime);
            try {
                endTimeMinute = Integer.parseInt(timeMinute);

            } catch (Exception ex) {

            }

        }

        return endTimeMinute;

    }

    /**
     * 抢购结束时间 格式:yyyy-MM-dd HH:mm:ss
     **/

    @ApiModelProperty(value = "抢购结束时间 格式:yyyy-MM-dd HH:mm:ss")
    public Date getEndTime() {
        // The value is rebuilt only when both fields are set. The clock part of endTime and the
        // day part of endDate are joined as text and parsed back, so endDate on day D and endTime
        // at 22:30:00 give day D at 22:30:00.
        if (endTime != null && endDate != null) {

            String hour = DateUtil.dateToString(endTime, "HH:mm:ss");
            String day = DateUtil.dateToString(endDate, "yyyy-MM-dd");

            try {
                // The merged value is stored in the field, so this getter changes state; later
                // calls produce the same day and time again.
                this.endTime = DateUtil.stringToDate(day + " " + hour, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed, and the previous endTime is kept
                // and returned.
                e.printStackTrace();
            }

        }

        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Builds a range of the form "startDate~endDate startTime-endTime", with dates as yyyy/MM/dd
     * and times as HH:mm:ss. Each null part is dropped. The "~" and "-" separators belong to the
     * end parts, so a missing start leaves them leading.
     */
    public String getActivityTime() {

        String activityTime = "";

        if (this.startDate != null) {

            activityTime += DateUtil.dateToString(this.startDate, "yyyy/MM/dd");

        }

        if (this.endDate != null) {

            activityTime += "~" + DateUtil.dateToString(this.endDate, "yyyy/MM/dd");

        }

        // The space is always added, so with all four fields null the result is a single space.
        activityTime += " ";

        if (this.startTime != null) {

            activityTime += DateUtil.dateToString(this.startTime, "HH:mm:ss");
        }
        if (this.endTime != null) {

            activityTime += "-" + DateUtil.dateToString(this.endTime, "HH:mm:ss");
        }

        return activityTime;
    }

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     **/

    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 活动名称
     **/

    @ApiModelProperty(value = "活动名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 商品列表
     **/

    @ApiModelProperty(value = "商品列表")
    public List<GrabActivityProductDTO> getProducts() {
        return products;
    }

    public void setProducts(List<GrabActivityProductDTO> products) {
        this.products = products;
    }

    /**
     * 抢购开始日期 格式:yyyy-MM-dd HH:mm:ss
     **/

    @ApiModelProperty(value = "抢购开始日期 格式:yyyy-MM-dd HH:mm:ss")
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * 状态
     **/

    @ApiModelProperty(value = "状态")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    /**
     * Returns startedStatus when it is non-empty; otherwise it maps status to a fixed label. In
     * that second path status must be set, because a switch on a null enum throws
     * NullPointerException.
     */
    public String getStatusName() {

        // This local shadows the field of the same name; the field is never written here.
        String startedStatus = "";

        if (StringUtils.isNotEmpty(this.startedStatus)) {
            startedStatus = this.startedStatus;
        } else {

            switch (status) {
                case CREATED:
                    startedStatus = "已保存";
                    break;
                case ENABLED:
                    // ENABLED is the only case that reads startTime: one label when
                    // DateUtil.isToday(startTime) is true, another for any other day.
                    startedStatus = DateUtil.isToday(startTime) ? "即将开始" : "明天即将开始";
                    break;

                case DISABLED:
                    startedStatus = "已作废";
                    break;

                case STARTED:
                    startedStatus = "进行中";
                    break;

                case CLOSED:
                    startedStatus = "已停止";
                    break;

                case FINISHED:
                    startedStatus = "已结束";
                    break;
            }

        }

        return startedStatus;
    }

    /**
     * Builds a new mutable list of the names ENABLED, STARTED and FINISHED on every call, so a
     * caller may change it without affecting later calls.
     */
    public static List<String> getAppSecondKillStatus() {

        List<String> stateIn = new ArrayList<String>();
        stateIn.add(GrabActivityDTO.StatusEnum.ENABLED.name());
        stateIn.add(GrabActivityDTO.StatusEnum.STARTED.name());
        stateIn.add(GrabActivityDTO.StatusEnum.FINISHED.name());

        return stateIn;
    }

    /**
     * Like getAppSecondKillStatus, but the fresh list holds only STARTED.
     */
    public static List<String> getStartedSecondKillStatus() {

        List<String> stateIn = new ArrayList<String>();
        stateIn.add(GrabActivityDTO.StatusEnum.STARTED.name());

        return stateIn;
    }

    /**
     * 门店Id
     **/

    @ApiModelProperty(value = "门店Id")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
