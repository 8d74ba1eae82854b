/*
 * Shows a two-entry menu: entry 0 is the camera and entry 1 is the gallery. It asks for camera
 * permission when needed and launches the matching system activity. The picked image is decoded
 * into a downsampled Bitmap for Callback.onImageReady. The host activity must forward
 * onActivityResult and onRequestPermissionsResult here, because the flow resumes only through
 * those two methods. outputUri holds the camera target between launch and result, and
 * deleteTempFile clears it after decoding or on failure. targetSize, multiplier and quality stay
 * zero until setImageLimits gets valid values.
 */
package com.didi.sdk.keyreport.media.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.keyreport.R;
import com.didi.map.lib.permission.MapPermissionDescUtil;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.ReportLog;
import com.didichuxing.security.safecollector.SafeCollector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class ImagePicker {

    private Activity activity;
    /**
     * JPEG quality in 1..100 used by bitmapToBase64.
     */
    private int quality;
    /**
     * targetSize times multiplier is the pixel cap passed to calculateSampleSize in decodeBitmap.
     */
    private int targetSize;
    private int multiplier;
    /**
     * Camera output target; set in openCamera, and cleared and its file deleted by deleteTempFile.
     */
    private Uri outputUri;
    private Callback listener;
    private MenuDialog menuDialog;
    /**
     * Written by the background thread in compressAndSave, read by getFilePath, and deleted by
     * release.
     */
    private String compressedPath;

    /**
     * Public so the host can recognise these codes; onActivityResult switches only on these two.
     */
    public static final int REQUEST_GALLERY = 100;
    public static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_STORAGE_PERMISSION = 102;
    private static final int REQUEST_PERMISSION_CAMERA = 103;
    /**
     * Picks the temp file and FileProvider authority in openCamera, and is passed on to
     * MenuDialog.
     */
    private boolean useInternalStorage = false;

    public interface Callback {

        int ITEM_CAMERA = 1;

        /**
         * The captured image bitmap is ready
         *
         * @param bitmap
         */
        void onImageReady(Bitmap bitmap);

        /**
         * The selected menu index from the generated menu
         *
         * @param index
         */
        void onItemSelected(int index);

    }

    /**
     * Initialize with the running activity, the callback will receive the
     * responses.
     *
     * @param activity The running activity
     * @param listener The listener will receive the callback
     */
    public ImagePicker(Activity activity, Callback listener, boolean useInternalStorage) {

        // A null activity is rejected. listener may be null, and every call site checks it before
        // use.
        if (activity == null) {
            throw new InvalidParameterException("the param should not be null");
        }
        this.useInternalStorage = useInternalStorage;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Should be called when the activity finish, most likely is
     * Activity::onActivityResult
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every result here.
        switch (requestCode) {
            case REQUEST_CAMERA:
                handleCameraResult(requestCode, resultCode, data);
                break;
            case REQUEST_GALLERY:
                handleGalleryResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Call this method to specify the output uri for the captured image. It
     * could be {@code null}
     *
     * @param uri The captured image output uri, null by default
     * @return Chain caller
     */
    public ImagePicker setOutputUri(Uri uri) {
        this.outputUri = uri;
        return this;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    /**
     * 设置返回的图片的最大宽、最大高、压缩比
     *
     * @param multiplier 最大宽、最大高时的放大倍数
     * @param targetSize 最大宽、最大高
     * @param quality    压缩比
     */
    public ImagePicker setImageLimits(int multiplier, int targetSize, int quality) {
        // Out-of-range input is ignored and the previous limits stay. Example: (2, 800, 0) changes
        // nothing, because quality must be 1..100.
        if (multiplier > 0 && targetSize > 0 && quality > 0 && quality <= 100) {
            this.targetSize = targetSize;
            this.multiplier = multiplier;
            this.quality = quality;
        }
        return this;
    }

    public void show() {
        showMenu();
    }

    private void showMenu() {

        // Built lazily on the first show and then reused, so the menu strings are read only once.
        if (menuDialog == null) {
            menuDialog = new MenuDialog(this.activity, this.activity.findViewById(android.R.id.content),
                    this.activity.getResources().getStringArray(R.array.avatar_menu), useInternalStorage);
            menuDialog.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Indexes other than 0 and 1 are ignored.
                    if (index == 0) {

                        onMenuSelected(0);

                    } else if (index == 1) {

                        onMenuSelected(1);

                    }
                }
            });
        }
        menuDialog.show();
    }

    private void onMenuSelected(int index) {
        if (activity == null) {
            return;
        }
        // On API 23 and up, only the camera permission is requested, and only for the camera
        // entry. After a request the flow continues in onRequestPermissionsResult under
        // REQUEST_PERMISSION_CAMERA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean checkcamera = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? true : false;

            ArrayList<String> request = new ArrayList<>();
            if (index == 0 && !checkcamera) {
                request.add(Manifest.permission.CAMERA);
            }
            // Stays null when nothing needs to be requested, which sends control to the direct
            // open branches.
            String[] requestArray = null;
            if (request.size() > 0) {
                requestArray = new String[request.size()];
                requestArray = request.toArray(requestArray);
            }
            if (requestArray != null && requestArray.length > 0) {
                ActivityCompat.requestPermissions(activity, requestArray, REQUEST_PERMISSION_CAMERA);
            } else if (index == 0) {
                openCamera(activity);
            } else if (index == 1) {
                openGallery();
            }
        } else if (index == 0) {
            openCamera(activity);
        } else if (index == 1) {
            openGallery();
        }
    }

    /**
     * Re-checks the permission itself, because it is also reached from onRequestPermissionsResult
     * and from pre-23 devices.
     */
    private void openCamera(Activity activity) {
        if (CommonUtil.hasPermission(activity, Manifest.permission.CAMERA)) {
            File file = CommonUtil.createImageFile(this.activity);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authorities = "";
                if (useInternalStorage && SafeCollector.getPackageName(this.activity.getApplicationContext()).equalsIgnoreCase("com.sdu.didi.gsui")) {
                    file = CommonUtil.createInternalImageFile(this.activity);
                    authorities = "com.sdu.didi.gsui.fileprovider";
                } else if (SafeCollector.getApplicationId(this.activity.getApplicationContext()).equalsIgnoreCase("com.didi.sdk.onekey_report")) {
                    authorities = "com.didi.sdk.keyreport.fileprovider";
                } else if (!useInternalStorage) {
                    authorities = SafeCollector.getPackageName(this.activity.getApplicationContext())
                            + ".com.didi.sdk.fileprovider";
                }
                try {
                    this.outputUri = FileProvider.getUriForFile(this.activity.getApplicationContext(), authorities, file);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                this.outputUri = Uri.fromFile(file);
            }

            // Launches only when some app handles the capture intent and a target Uri exists;
            // otherwise the temp file is removed.
            if (intent.resolveActivity(this.activity.getPackageManager()) != null
                    && outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                this.activity.startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                deleteTempFile();
            }
        } else {
            // Without the permission, either requests it again under its own code or shows a toast
            // explaining that the camera permission is needed.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0x400);
            } else {
                Toast.makeText(activity, activity.getString(R.string.report_more_address_permission_camera), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(IMAGE_MIME_TYPE);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    /**
     * A cancel or any non-OK result deletes the temp file. On success, decodeBitmap's finally
     * deletes it after decoding.
     */
    protected void handleCameraResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (outputUri != null) {
                deliverBitmap(outputUri);
            } else {
                deleteTempFile();
            }
        } else {
            deleteTempFile();
        }
    }

    private static final String IMAGE_MIME_TYPE = "image/*";

    /**
     * Only OK results carrying a data Uri with an image/ MIME type are decoded. Example: a picked
     * video/mp4 is logged and dropped, and no callback fires.
     */
    protected void handleGalleryResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                // 选中的图片
                Uri uri = data.getData();
                if (uri != null) {
                    // 图片的 MIME 类型
                    String ext = CommonUtil.getMimeType(activity, uri);
                    if (ext != null && ext.startsWith("image/")) {
                        deliverBitmap(uri);
                    } else {
                        ReportLog.error("ReportMedia", "No Choosing a image uri:%s", uri);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sends a null bitmap to the listener, then deletes the compressed copy and the temp file;
     * always returns true.
     */
    public boolean release() {
        if (listener != null) {
            listener.onImageReady(null);
        }
        CommonUtil.deleteFile(compressedPath);
        compressedPath = null;
        deleteTempFile();
        return true;
    }

    public String getFilePath() {
        return compressedPath;
    }

    /**
     * The listener gets the bitmap even when it is null; a null result also shows a toast about
     * storage write permission.
     */
    private void deliverBitmap(final Uri uri) {
        final Bitmap bitmap = decodeBitmap(uri);
        if (listener != null) {
            listener.onImageReady(bitmap);
        }
        if (bitmap == null) {
            Toast.makeText(this.activity, activity.getString(R.string.report_more_address_permission_sdcard_write),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works on a new thread. The file name comes from the ContentResolver for content Uris, or
     * from the last path segment otherwise. A compressed copy is saved, then GPS latitude and
     * longitude EXIF are copied from the original into it.
     */
    private void compressAndSave(final Uri uri, final Bitmap bitmap) {
        // 子线程执行压缩和保存操作
        if (uri == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileNameWithExtension;
                String linkPath = uri.getPath();
                if ("content".equals(uri.getScheme())) {
                    fileNameWithExtension = CommonUtil.getFileName(uri, activity.getContentResolver());
                } else {
                    fileNameWithExtension = linkPath.substring(linkPath.lastIndexOf(File.separator) + 1);
                }
                if (TextUtils.isEmpty(fileNameWithExtension)) {
                    ReportLog.error("ReportMedia", "fileNameWithExtension empty!");
                    return;
                }
                String compressFilePath = CommonUtil.saveCompressedBitmap(activity, fileNameWithExtension, bitmap);
                ReportLog.debug("ReportMedia", "Compress Image, compressFilePath:%s", compressFilePath);
                try {
                    String filePath = CommonUtil.getRealPath(uri, activity.getContentResolver());
                    ExifInterface oldExif = new ExifInterface(filePath);
                    String latStr = oldExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                    String lonStr = oldExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                    // The return still runs finally, so compressedPath is set even when the
                    // original has no coordinates or the EXIF copy throws.
                    if (lonStr == null || latStr == null) {
                        return;
                    }
                    ExifInterface exifInterface = new ExifInterface(compressFilePath);
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lonStr);
                    exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latStr);
                    exifInterface.saveAttributes();
                } catch (Exception e) {

                } finally {
                    compressedPath = compressFilePath;
                }
            }
        }).start();
    }

    /**
     * Decodes in two passes: a bounds-only pass reads the dimensions, then a full pass uses the
     * chosen inSampleSize. The stream is reopened because the first pass consumes it.
     */
    private Bitmap decodeBitmap(Uri uri) {
        Bitmap resizeBitmap = null;
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(is, null, bmOptions);
            }
            if (bmOptions.outHeight > 0 && bmOptions.outWidth > 0) {
                // Example: a 4000x3000 image with a cap of 1,000,000 pixels gives a lower bound of
                // ceil(sqrt(12)) = 4. That rounds to a sample size of 4, so the image decodes at
                // 1000x750.
                bmOptions.inSampleSize = calculateSampleSize(bmOptions, -1, targetSize * multiplier);
            } else {
                if (uri != null) {
                    String linkPath = uri.getPath();
                    if ("content".equals(uri.getScheme())) {
                        linkPath = CommonUtil.getRealPath(uri, activity.getContentResolver());
                    }
                    if (TextUtils.isEmpty(linkPath)) {
                        ReportLog.error("ReportMedia", "resizeImageIfNecessary null bitmap.");
                        return null;
                    }
                    // Without dimensions, the sample size grows by one per 200 KiB of file.
                    // Example: 1,048,576 bytes / 200 / 1024 = 5. Files under 200 KiB give 0, which
                    // BitmapFactory treats as 1.
                    bmOptions.inSampleSize = (int) (new File(linkPath).length() / 200 / 1024);
                }
            }
            bmOptions.inJustDecodeBounds = false;
            try (InputStream is2 = activity.getContentResolver().openInputStream(uri)) {
                resizeBitmap = BitmapFactory.decodeStream(is2, null, bmOptions);
            }
        } catch (Exception e) {
            recycle(resizeBitmap);
            ReportLog.exception("ReportMedia", e, "resizeImageIfNecessary.");
        } finally {
            // Runs on every outcome. For gallery picks outputUri is normally already null, so
            // nothing is deleted.
            deleteTempFile();
        }
        return resizeBitmap;
    }

    /**
     * Returns "" for a null bitmap; otherwise JPEG bytes at the configured quality,
     * Base64-encoded.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        ByteArrayOutputStream bos = null;
        if (null != bitmap) {
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            byte[] bytes = bos.toByteArray();
            result = encodeBase64(bytes);
        }
        return result;
    }

    /**
     * NO_WRAP keeps the output on one line. Null, empty or failed input gives "".
     */
    public String encodeBase64(byte[] input) {
        if (input == null || input.length <= 0) {
            return "";
        }
        try {
            return android.util.Base64.encodeToString(input, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void deleteTempFile() {
        if (outputUri != null) {
            deleteFile(new File(outputUri.getPath()));
            // Cleared so repeated calls are no-ops.
            outputUri = null;
        }
    }

    private void deleteFile(File target) {
        if (null != target) {
            target.delete();
        }
    }

    /**
     * Method for return sample size of bitmap
     */
    private int calculateSampleSize(BitmapFactory.Options options, int minSideLength,
                                    int maxNumOfPixels) {
        // Values up to 8 are rounded up to a power of two (5 becomes 8, 3 becomes 4). Larger
        // values are rounded up to a multiple of 8 (78 becomes 80).
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private int computeInitialSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // The smallest factor that keeps the decoded pixel count at or below the cap; -1 means no
        // cap, giving 1.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));

        // The largest factor that keeps both sides at least minSideLength; -1 means no limit,
        // giving 128.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * For both handled codes, the camera opens only when every entry in grantResults is granted.
     * An empty result array, as on a cancelled dialog, does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        //permission arrived callback
        MapPermissionDescUtil.INSTANCE.hidePermissionDesc();
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0) {
            boolean write = true;
            ArrayList<String> request = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    write = false;
                    request.add(permissions[i]);
                }
            }
            if (write) {
                openCamera(this.activity);
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.length > 0) {
            boolean write = true;
            ArrayList<String> request = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    write = false;
                    request.add(permissions[i]);
                }
            }
            if (write) {
                openCamera(this.activity);
            }
        }
    }
}
