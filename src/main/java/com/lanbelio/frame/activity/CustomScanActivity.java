package com.lanbelio.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR scanner, started for a result. It decodes a picture: the image file named by the extra
 * EXTRA_IMAGE_PATH at once, or one the user picks. The result carries "result_type" (1 decoded,
 * 2 failed) and, when decoded, the text under "result_string".
 */
public class CustomScanActivity extends BaseActivity {
	public static final String EXTRA_IMAGE_PATH = "image_path";
	private static final int REQUEST_PICK = 1;

	@InjectView(id = R.id.pick_image)
	private Button pickImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zone_custom_scan);
	}

	@Override
	protected void initView() {
		showTopTitle("扫一扫");
		showTopBack();
		String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
		if (path != null) {
			returnResult(BitmapFactory.decodeFile(path));
		}
	}

	@Override
	protected void setOnClickListener() {
		pickImage.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Bitmap bitmap = null;
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			returnResult(bitmap);
		}
	}

	private void returnResult(Bitmap bitmap) {
		String text = bitmap == null ? null : decode(bitmap);
		Intent result = new Intent();
		result.putExtra("result_type", text != null ? 1 : 2);
		if (text != null) {
			result.putExtra("result_string", text);
		}
		setResult(RESULT_OK, result);
		finish();
	}

	/** The text of the QR (or other) code in the picture, or null when none is found. */
	private static String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		try {
			return new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	@Override
	protected void reload() {
	}
}
