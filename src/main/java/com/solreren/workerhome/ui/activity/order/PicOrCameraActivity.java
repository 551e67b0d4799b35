/*
 * Lets the user take a photo or pick one from the gallery, shrinks it with
 * ImageUtil.compressToSize and saves it as crop_temp.png. It then opens ProMosaicActivity on the
 * saved file, forwarding the photo extra. Request code 1 is the camera, 101 the picker and 200 the
 * ProMosaicActivity step. A result code of 200 passes its path extra back to this screen's caller
 * with the same code. RESULT_OK or RESULT_CANCELED from request 200, or the back key, ends this
 * screen with RESULT_OK.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.graffiti.ProMosaicActivity;
import com.solreren.workerhome.ui.gui.crop.CropUtil;
import com.solreren.workerhome.ui.gui.promosaic.BitmapUtil;
import com.solreren.workerhome.util.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicOrCameraActivity extends BaseActivity {
    private String photoPath;
    private TextView pickButton;
    private TextView cameraButton;

    /**
     * Writes the bitmap to path as JPEG at quality 100. Returns false only when FileOutputStream
     * throws FileNotFoundException; other exceptions propagate, and the stream is closed in every
     * case.
     */
    private boolean saveBitmap(String path, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            CropUtil.closeSilently(out);
        }
        return false;
    }

    @Override
    protected void initData() {
        // Path received in the photo extra; it is only forwarded to ProMosaicActivity.
        photoPath = getIntent().getStringExtra("photo");
    }

    @Override
    protected void initOnClick() {
        pickButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        pickButton = (TextView) findViewById(R.id.select_picture);
        cameraButton = (TextView) findViewById(R.id.take_photo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;

        // Order matters here. A return from request 200 with RESULT_OK or RESULT_CANCELED ends
        // this screen with RESULT_OK. Result code 200 from any request, such as request 200
        // returning 200, falls to the next branch and hands back the path.
        if (requestCode == 200 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == 200) {
            intent = new Intent();
            intent.putExtra("path", data.getStringExtra("path"));
            setResult(200, intent);
            finish();
        } else if (resultCode == RESULT_OK) {
            // 素材库
            if ((requestCode == 101)) {
                // The picked image's URI comes from data.getData(). The image is shrunk and stored
                // in the app cache as crop_temp.png before the edit screen starts with request
                // 200.
                Bitmap bitmap = ImageUtil.loadBitmapFromUri(this, data.getData());
                String fullPath = getCacheDir() + "/crop_temp.png";
                bitmap = ImageUtil.compressToSize(bitmap, 400.0);
                saveBitmap(fullPath, bitmap);

                intent = new Intent(mContext, ProMosaicActivity.class);
                intent.putExtra("fileName", fullPath);
                intent.putExtra("photo", photoPath);
                startActivityForResult(intent, 200);
            }
            // 拍照
            if (requestCode == 1) {
                String path;
                // This check matches the one in onMyClick. When it passes, the camera was told to
                // write to this same file, so the image is read back from it and overwritten with
                // the shrunk version.
                if (Environment.getExternalStorageDirectory().isDirectory()) { //SD存在
                    path = Environment.getExternalStorageDirectory() + "/workerhome/crop_temp.png";
                    Bitmap bitmap = BitmapUtil.getImage(path);
                    bitmap = ImageUtil.compressToSize(bitmap, 400.0);
                    saveBitmap(path, bitmap);

                } else { //没有外部存储设备
                    // Without that directory no output file was given, so the bitmap comes from
                    // the result extras under the key named by the data string resource and is
                    // stored in the cache.
                    Bitmap bitmap = (Bitmap) data.getExtras().get(getString(R.string.data));
                    path = getCacheDir() + "/crop_temp.png";
                    bitmap = ImageUtil.compressToSize(bitmap, 400.0);
                    saveBitmap(path, bitmap);
                }


                intent = new Intent(mContext, ProMosaicActivity.class);
                intent.putExtra("fileName", path);
                intent.putExtra("photo", photoPath);
                startActivityForResult(intent, 200);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back key still reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_select_pic_or_camera);
    }

    @Override
    public void onMyClick(View v) {
        // 拍照
        if (v == cameraButton) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // An output file is set only when there is an external storage directory; the
            // workerhome folder and an empty crop_temp.png are created first if missing.
            if (Environment.getExternalStorageDirectory().isDirectory()) { //SD存在
                String filePath = Environment.getExternalStorageDirectory() + "/workerhome";
                String temp = Environment.getExternalStorageDirectory() + "/workerhome/crop_temp.png";
                File photoDir = new File(filePath);
                if (!photoDir.exists()) {
                    photoDir.mkdir();
                }
                File photoFile = new File(temp);
                if (!photoFile.exists()) {
                    try {
                        photoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The camera writes to the file created above, which onActivityResult reads back
                // for request 1.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.name());
            }
            startActivityForResult(intent, 1);
        } else if (v == pickButton) {
            Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            /* 取得相片后返回本画面 */
            startActivityForResult(Intent.createChooser(intent,
                    getResources().getString(R.string.choose_image)), 101);

        }
    }
}
