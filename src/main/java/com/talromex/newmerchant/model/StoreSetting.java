package com.talromex.newmerchant.model;

import java.io.Serializable;
import java.util.List;

/**
 * Options shown by the store setting dialog. storeStatus true means the rows are store states
 * (single choice), false means they are shipment types (multiple choice).
 */
public class StoreSetting implements Serializable {

    /**
     * Nothing here keeps single choice to one selected row; whoever flips a flag in a
     * single-choice list must clear the rest.
     */
    private boolean storeStatus;

    private List<DataBean> dataBeanList;

    public boolean isStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(boolean storeStatus) {
        this.storeStatus = storeStatus;
    }

    public List<DataBean> getDataBeanList() {
        return dataBeanList;
    }

    /**
     * Stores the given list reference; the dialog flips the select flags on these same objects.
     */
    public void setDataBeanList(List<DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    /**
     * One option: the caption shown, the enum name sent to the server, and whether it is chosen.
     */
    public static class DataBean implements Serializable {

        private String name;      //显示的文字
        /**
         * This is the value submitted, while name is only the caption, so value must stay equal to
         * the server's enum name.
         */
        private String value;     //提交的值（枚举名）
        private boolean select;   //是否选中

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
