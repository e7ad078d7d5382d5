/*
 * Settings screen for the shake feature. A check box reflects a flag kept in the shake preference
 * file, and a scrolling list shows one row per home or life icon that has a remark. Each row shows
 * an image read from external storage, named by the remark, with the icon's address as its text.
 * Home rows and life rows get different click listeners, and toggling the box goes to
 * SwitchCheckListener. The public constants name entries in that preference file.
 */
package com.obderia.nbbank.index;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obderia.jybank.BankItem;
import com.brinevik.jybank.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class Rl_shakeActivity extends Activity {

	public static String prefName = "shake";
	public static String pathKey = "shakepath";
	public static String isLoginKey = "shakeislogin";
	public static String buttonKey = "shakebtn";
	public static String labelKey = "shakelable";
	public static String openKey = "shakeopen";

	
	ScrollView scrollView;
	SharedPreferences prefs;
	private CheckBox shakeCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake);
		prefs = getSharedPreferences(prefName, Activity.MODE_PRIVATE);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		ImageView leftImage = (ImageView) findViewById(R.id.iv_leftbtn);

		shakeCheckBox = (CheckBox) findViewById(R.id.cb_yao);
		shakeCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this));

		// The flag is stored as a string; only the exact text true checks the box and shows the
		// list, while a missing value reads as empty and leaves both untouched.
		String shakeOpen = prefs.getString(Rl_shakeActivity.openKey, "");
		if (shakeOpen.equals("true")) {
			shakeCheckBox.setChecked(true);

			scrollView.setVisibility(View.VISIBLE);

		}

		leftImage.setOnClickListener(new FinishClickListener(this));

		LinearLayout ly = (LinearLayout) findViewById(R.id.lv_shake);

		// Both lists are static fields of NewIndexActivity and must be filled before this screen
		// opens; icons whose remark is null or empty get no row.
		List<BankItem> homeList = NewIndexActivity.homeIcons;
		List<BankItem> lifeList = NewIndexActivity.lifeIcons;
		for (BankItem iconItem : homeList) {// 图标集合 获取标签

			if (iconItem.getRemark() != null
					&& !iconItem.getRemark().equals("")) {
				View view = createShakeItem();
				TextView tv = (TextView) view.findViewById(R.id.tv_shake);
				ImageView imageview = (ImageView) view
						.findViewById(R.id.iv_shake);
				// The remark is used as a file name under JYBankImageIcon/banner/images on
				// external storage; a missing file gives a null bitmap, which leaves the row
				// without an image.
				Bitmap bm = decodeBitmap(Environment.getExternalStorageDirectory()+ "/JYBankImageIcon/banner/images/"
						+ iconItem.getRemark());
				imageview.setImageBitmap(bm);
				tv.setText(iconItem.getAddress().trim());
				RelativeLayout rl = (RelativeLayout) view
						.findViewById(R.id.rl_shake);
				// Home rows pass their icon item to ConfirmDialogClickListener, unlike the life
				// rows below.
				rl.setOnClickListener(new ConfirmDialogClickListener(this, iconItem));
				ly.addView(view);
			}
		}

		for (BankItem iconItem : lifeList) {// 图标集合 获取标签

			if (iconItem.getRemark() != null
					&& !iconItem.getRemark().equals("")) {
				View view = createShakeItem();
				TextView tv = (TextView) view.findViewById(R.id.tv_shake);
				tv.setText(iconItem.getAddress().trim());
				RelativeLayout rl = (RelativeLayout) view
						.findViewById(R.id.rl_shake);
				ImageView imageview = (ImageView) view
						.findViewById(R.id.iv_shake);
				Bitmap bm = decodeBitmap(Environment.getExternalStorageDirectory()
						+ "/JYBankImageIcon/banner/images/"
						+ iconItem.getRemark());
				imageview.setImageBitmap(bm);
				// Life rows use StartPageDialogClickListener instead.
				rl.setOnClickListener(new StartPageDialogClickListener(this, iconItem));
				ly.addView(view);
			}
		}

	}

	/**
	 * 从文件解码图片，文件不存在时返回 null
	 */
	private static Bitmap decodeBitmap(String path) {
		// decodeStream also gives null when the file exists but cannot be decoded, so callers see
		// null in both cases; only FileNotFoundException is caught.
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private View createShakeItem() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflating with a null parent drops the root's layout parameters, so wrap-content params
		// are set explicitly before the row is added.
		View view = LayoutInflater.from(this).inflate(R.layout.shake_item,
				null);
		view.setLayoutParams(params);
		
		return view;
	}
}
