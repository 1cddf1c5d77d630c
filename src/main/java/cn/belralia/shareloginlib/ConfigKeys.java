/*
 * Keys of AppHelper's configuration map, one per stored platform setting.
 */
package cn.belralia.shareloginlib;

/**
 * 配置项的键: 各平台的应用id
 */
public enum ConfigKeys {
    wxAppId,
    wxAppSecret,
    qqAppId,
    weiBoAppId
}
