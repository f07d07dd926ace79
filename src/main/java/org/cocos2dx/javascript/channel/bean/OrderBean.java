/*
 * Immutable value object for one purchase order: the constructor fills it once and the getters
 * only read it. The tests build one with VivoSDK.getOrderBean and pass it to
 * VivoSign.createPayInfo, which turns it into the SDK payment request.
 */
package org.cocos2dx.javascript.channel.bean;

public class OrderBean {
    private String cpOrderNumber;
    private String extInfo;
    private String notifyUrl;
    /**
     * Holds the amount as text, not a number. In the tests, a JsJavaBridge.pay of 6 reaches the
     * SDK as orderAmount=600.
     */
    private String orderAmount;
    private String productName;
    private String productDesc;
    /**
     * The role of the paying player goes with the order, so one object carries everything the
     * payment request needs.
     */
    private RoleInfoBean roleInfoBean;

    public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount, String productName, String productDesc, RoleInfoBean roleInfoBean) {
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleInfoBean = roleInfoBean;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public RoleInfoBean getRoleInfoBean() {
        return roleInfoBean;
    }
}
