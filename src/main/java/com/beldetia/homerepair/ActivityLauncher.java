package com.beldetia.homerepair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Запуск активити с параметрами раздела
 */
public final class ActivityLauncher {

	/**
	 * Overwritten on every call, so it holds only the most recent intent.
	 */
	public static Intent lastIntent;

	/**
	 * Запускает активити, передавая имя, имя таблицы и идентификатор раздела
	 * @param context Контекст
	 * @param cls Класс активити
	 * @param name Имя
	 * @param tableName Имя таблицы
	 * @param chapId Идентификатор раздела
	 */
	public static void startActivityWithExtras(Context context, Class cls, String name, String tableName, int chapId) {
		lastIntent = new Intent();
		final Bundle bundle = new Bundle();		
		lastIntent.setClass(context, cls);
		lastIntent.putExtra("name", name);
		lastIntent.putExtra("tableName", tableName);
		// Stored as a long, so receivers must read "chapId" with getLong or getLongExtra; getInt
		// would return the default.
		bundle.putLong("chapId", chapId);
		lastIntent.putExtras(bundle);
		// No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
		context.startActivity(lastIntent);
	}
}
