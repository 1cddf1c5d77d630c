/*
 * Keeps a single Tencent SDK client for QQ, created from the qqAppId configuration and AppHelper's
 * context. It also checks whether mobile QQ is installed by scanning the installed packages.
 */
package cn.belralia.shareloginlib.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.belralia.shareloginlib.ConfigKeys;
import cn.belralia.shareloginlib.AppHelper;

import java.util.List;
import java.util.Locale;

public final class QqClient {
    private com.tencent.tauth.Tencent tauthClient;

    public static final QqClient getInstance(){
        // Holder is initialized on the first call, so AppHelper must already have its context and
        // qqAppId at that point.
        return Holder.INSTANCE;
    }

    public static final class Holder{
        public static final QqClient INSTANCE = new QqClient();
    }

    private QqClient(){
        tauthClient = com.tencent.tauth.Tencent.createInstance((String)(AppHelper.getConfiguration(ConfigKeys.qqAppId)), AppHelper.getInstance().getContext());
    }

    public com.tencent.tauth.Tencent getTauthClient() {
        return tauthClient;
    }

    public boolean isQqInstalled() {
        Context context = AppHelper.getInstance().getContext();
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        boolean validMobileQQ = false;
        for (PackageInfo pi : installedPackages) {
            // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale;
            // the loop stops at the first match and the method returns false when no package
            // matches.
            if ("com.tencent.mobileqq".equals(pi.packageName.toLowerCase(Locale.ENGLISH))) {
                validMobileQQ = true;
                break;
            }
        }
        return validMobileQQ;
    }
}
