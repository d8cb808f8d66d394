package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the GalleryFinal stand-in: a transparent screen (declared in the manifest with a
 * translucent theme) that starts Android's own pick, capture or edit intent and hands the photo
 * files it gets back to GalleryFinal. Picked content is copied into GalleryFinal's cache folder.
 */
public class PhotoPickActivity extends Activity {
    static final String EXTRA_MODE = "mode";
    /** The camera's output file, or the photo to edit. */
    static final String EXTRA_PATH = "path";
    static final String EXTRA_MULTIPLE = "multiple";
    static final int PICK = 0;
    static final int CAPTURE = 1;
    static final int EDIT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GalleryFinal.noAnimation()) {
            overridePendingTransition(0, 0);
        }
        if (savedInstanceState != null) {
            return;
        }
        int mode = getIntent().getIntExtra(EXTRA_MODE, PICK);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        Intent capture = path == null ? null
                : new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        Intent intent;
        if (mode == CAPTURE) {
            intent = capture;
        } else if (mode == EDIT) {
            intent = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(new File(path)), "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
            if (capture != null) {
                intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.failed("没有可用的应用");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                GalleryFinal.picked(paths(data));
            } catch (IOException e) {
                GalleryFinal.failed("读取图片失败: " + e.getMessage());
            }
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (GalleryFinal.noAnimation()) {
            overridePendingTransition(0, 0);
        }
    }

    /** Picked content, else the camera's (or the edited) file at EXTRA_PATH. */
    private List<String> paths(Intent data) throws IOException {
        List<String> paths = new ArrayList<String>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                paths.add(copy(clip.getItemAt(i).getUri()));
            }
        } else if (data != null && data.getData() != null) {
            paths.add(copy(data.getData()));
        } else {
            String path = getIntent().getStringExtra(EXTRA_PATH);
            File file = path == null ? null : new File(path);
            Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (file != null && file.length() == 0 && thumbnail instanceof Bitmap) {
                OutputStream out = new FileOutputStream(file);
                try {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
            }
            if (file == null || file.length() == 0) {
                throw new IOException("no photo");
            }
            paths.add(path);
        }
        return paths;
    }

    private String copy(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = GalleryFinal.newCacheFile(this);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }
}
