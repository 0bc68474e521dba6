package com.beldetia.homerepair;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Обрезка изображений.
 */
public final class ImageCropper {

	/**
	 * Вырезает из ресурса квадрат по центру.
	 * @param res Ресурсы
	 * @param resourceId Идентификатор изображения
	 * @return Квадратное изображение или null при ошибке
	 */
	public static Bitmap cropToSquare(Resources res, int resourceId) {
		Bitmap original = null;
		Bitmap cropedBitmap = null;
		try {
			Paint paint = new Paint();
			paint.setFilterBitmap(true);
			original = BitmapFactory.decodeResource(res, resourceId);
			Drawable drw = res.getDrawable(resourceId);
			int sourceHeight = drw.getIntrinsicHeight();
			int sourceWidth = drw.getIntrinsicWidth();
			int offsetX = 0, offsetY = 0;
			// Cuts the longer side down to the shorter one, centred. 300x200 gives a 200x200
			// square starting at x=50. For 301x200 it still starts at 50, and the extra pixel is
			// left on the right.
			if (sourceWidth > sourceHeight) {
				offsetX = (sourceWidth - sourceHeight) / 2;
				sourceWidth = sourceHeight;
			} else if (sourceHeight > sourceWidth) {
				offsetY = (sourceHeight - sourceWidth) / 2;
				sourceHeight = sourceWidth;
			}
			Matrix matrixForScale = new Matrix();
			// A scale of 1 keeps the crop at its source size.
			matrixForScale.postScale(1, 1);
			cropedBitmap = Bitmap.createBitmap(original, offsetX,
					offsetY, sourceWidth, sourceHeight, matrixForScale, true);
		} catch (Exception exc) {
			// Any exception is logged and turned into null, so callers must check the result.
			Log.e("ImageCrop", exc.getMessage() + exc.toString());
			return null;
		}
		return cropedBitmap;
	}

	/**
	 * Проверяет, что значение не равно нулю.
	 * @param p Значение
	 * @return true, если значение не ноль
	 */
	public static boolean isNonZero(int p) {
		return (p != 0);
	}
}
