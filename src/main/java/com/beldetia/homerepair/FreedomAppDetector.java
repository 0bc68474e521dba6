package com.beldetia.homerepair;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Проверка наличия приложений Freedom.
 */
public final class FreedomAppDetector {

	/**
	 * Возвращает true, если ни один из пакетов Freedom не установлен.
	 * @param context Контекст
	 * @return true, если пакеты не найдены
	 */
	public static boolean areFreedomAppsAbsent(Context context) {
		boolean foundFreedom = false;
		boolean foundFreedomCz = false;
		PackageManager pm = context.getPackageManager();
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, so reaching
			// the next line means it is installed.
			pm.getPackageInfo("cc.madkite.freedom",
					PackageManager.GET_ACTIVITIES);
			foundFreedom = true;
		} catch (PackageManager.NameNotFoundException ignore) {
		}
		try {
			pm.getPackageInfo("cc.cz.madkite.freedom",
					PackageManager.GET_ACTIVITIES);
			foundFreedomCz = true;
		} catch (PackageManager.NameNotFoundException ignore) {
		}
		// True only when neither package is installed.
		return !foundFreedom && !foundFreedomCz;
	}
}
