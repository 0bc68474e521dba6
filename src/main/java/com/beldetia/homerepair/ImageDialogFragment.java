package com.beldetia.homerepair;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldetia.coffeemania.R;

/**
 * Класс для вывода и работы с {@link DialogFragment}
 */
public final class ImageDialogFragment extends DialogFragment {

	/**
	 * Конструктор фрагмента
	 * @return Новый экземпляр фрагмента
	 */
	public static ImageDialogFragment newInstance() {
		// Sets no arguments. Callers must call setArguments with an int under "imgId" before the
		// fragment starts, or onCreate fails on null arguments.
		return new ImageDialogFragment();
	}
	/** Идентификатор изображения */
	int imageResId;

	/**
	 * Вызывается при создании фрагмента.
	 * @param savedInstanceState Восстановленное состояние приложения
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A bundle without "imgId" yields 0.
		imageResId = getArguments().getInt("imgId");
		// Must be set before onCreateDialog runs. Theme 0 keeps the default dialog theme.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	/**
	 * Создаёт View фрагмента.
	 * @param inflater Объект LayoutInflater
	 * @param container Контейнер
	 * @param savedInstanceState Восстановленное состояние приложения
	 * @return Созданный View для фрагмента
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.f_image_dialog, container, false);
		View tv = v.findViewById(R.id.imageF);
		((ImageView) tv).setImageResource(imageResId);
		// Tapping the image closes the dialog.
		tv.setOnClickListener(new DismissClickListener(this));
		return v;
	}

	/**
	 * Создаёт диалог.
	 * @param savedInstanceState Восстановленное состояние приложения
	 * @return Созданный Dialog
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}
}
