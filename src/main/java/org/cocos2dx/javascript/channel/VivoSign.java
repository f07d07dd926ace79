/*
 * Turns an OrderBean into a signed VivoPayInfo for VivoUnionSDK.payV2. getSignature puts the order
 * fields and the role fields into a map and signs it with the app key through VivoSignUtils.
 * createPayInfo then copies the same fields into the builder along with that signature. The two
 * lists must be kept in step, because the signature covers exactly the values the builder
 * receives.
 */
package org.cocos2dx.javascript.channel;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

import org.cocos2dx.javascript.channel.bean.OrderBean;
import org.cocos2dx.javascript.channel.util.VivoSignUtils;

public class VivoSign {

    /**
     * Reads the role fields through getRoleInfoBean, so an OrderBean without a RoleInfoBean fails
     * here.
     */
    public static String getSignature(OrderBean orderBean) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", Config.APP_ID);
        paramsMap.put("cpOrderNumber", orderBean.getCpOrderNumber());
        paramsMap.put("extInfo", orderBean.getExtInfo());
        paramsMap.put("notifyUrl", orderBean.getNotifyUrl());
        paramsMap.put("orderAmount", orderBean.getOrderAmount());
        paramsMap.put("productDesc", orderBean.getProductDesc());
        paramsMap.put("productName", orderBean.getProductName());
        paramsMap.put("balance", orderBean.getRoleInfoBean().getBalance());
        paramsMap.put("vip", orderBean.getRoleInfoBean().getVip());
        paramsMap.put("level", orderBean.getRoleInfoBean().getLevel());
        paramsMap.put("party", orderBean.getRoleInfoBean().getParty());
        paramsMap.put("roleId", orderBean.getRoleInfoBean().getRoleId());
        paramsMap.put("roleName", orderBean.getRoleInfoBean().getRoleName());
        paramsMap.put("serverName", orderBean.getRoleInfoBean().getServerName());
        // The signature does not include the open id.
        return VivoSignUtils.getVivoSign(paramsMap,Config.APP_KEY);
    }

    /**
     * The open id goes in only as the ext uid and is not covered by the signature.
     */
    public static VivoPayInfo createPayInfo(String openId, OrderBean orderBean) {
        String signature = getSignature(orderBean);

        return new VivoPayInfo.Builder()
                .setAppId(Config.APP_ID)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setBalance(orderBean.getRoleInfoBean().getBalance())
                .setVipLevel(orderBean.getRoleInfoBean().getVip())
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())
                .setParty(orderBean.getRoleInfoBean().getParty())
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())
                .setServerName(orderBean.getRoleInfoBean().getServerName())
                .setVivoSignature(signature)
                .setExtUid(openId)
                .build();
    }

}
