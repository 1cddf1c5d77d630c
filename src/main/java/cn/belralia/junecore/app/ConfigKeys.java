/*
 * Keys for the shared configuration map, one constant for each kind of setting.
 */
package cn.belralia.junecore.app;

/**
 * 配置项的键
 */
public enum ConfigKeys {
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    ICON,
    INTERCEPTOR,
    ACTIVITY,
    WE_CHAT_APP_ID,
    WE_CHAT_APP_SECRET,
    HANDLER,
    JAVASCRIPT_INTERFACE
}
