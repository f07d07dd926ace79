/*
 * Holds the channel app key, app id and cp id used for initialising, signing and order queries.
 */
package org.cocos2dx.javascript.channel;

public class Config {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String CP_ID = "YOUR_CP_ID";
}
