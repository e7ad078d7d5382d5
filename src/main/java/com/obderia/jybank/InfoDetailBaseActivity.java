/*
 * Shows one information item on a detail screen. onCreate reads the title, date and detail text
 * from the launching intent's extras, writes them into three text views and, when an image URL
 * extra is present and not blank, shows the bitmap that BitmapCache.loadBitmap returns for it. Any
 * exception raised along the way is printed, and the views keep whatever was set before it.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.jybank.R;

public class InfoDetailBaseActivity extends YTActivity {

	/**
	 * Public static extra keys that callers put values under; onCreate reads only the title, date,
	 * detail and image keys.
	 */
	public static String topBarTitleKey = "TOP_BAR_TITLE";

	public static String messageIdKey = "MESSAGE_ID";
	public static String messageTitleKey = "MESSAGE_TITLE";
	public static String messageDateKey = "MESSAGE_DATE";
	public static String messageDetailKey = "MESSAGE_DETAIL";
	public static String imageUrlKey = "IMG_URL";
	public static String beginDateKey = "BEGIN_DATE";
	public static String endDateKey = "END_DATE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infolist_detail_with_image);

		try {
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {
				TextView titleTextView = (TextView) this
						.findViewById(R.id.infolist_detail_title_textview);

				titleTextView.setText(bundle
						.getString(InfoDetailBaseActivity.messageTitleKey));

				TextView dateTextView = (TextView) this
						.findViewById(R.id.infolist_detail_date_textview);
				dateTextView.setText(bundle
						.getString(InfoDetailBaseActivity.messageDateKey));

				TextView detailTextView = (TextView) this
						.findViewById(R.id.infolist_detail_detail_textview);
				detailTextView.setText(bundle
						.getString(InfoDetailBaseActivity.messageDetailKey));

				String imgUrlString = bundle
						.getString(InfoDetailBaseActivity.imageUrlKey);
				// A URL such as "  " trims to length 0, so the image view keeps what the layout
				// defines.
				if (imgUrlString.trim().length() > 0) {
					ImageView imageView = (ImageView) findViewById(R.id.infolist_detail_imageview);

					BitmapCache.getInstance();
					imageView.setImageBitmap(BitmapCache.loadBitmap(this, imgUrlString));
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
