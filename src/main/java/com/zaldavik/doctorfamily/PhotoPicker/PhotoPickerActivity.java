/*
 * Lets the user pick one image from the device's media store and hands it back in one of two ways.
 * init reads the extras and builds a three-column grid backed by mImages. It then loads the images
 * at once, or asks for storage access and loads them in onRequestPermissionsResult once access is
 * granted. A tap goes through the ImageAdapter listener to selectImage, which either finishes with
 * the path as the result or makes a square bitmap with decodeHead and then uploads it or posts it.
 * The activity and the adapter share mImages, so loadImages refills that list in place and then
 * notifies the adapter.
 */
package com.zaldavik.doctorfamily.PhotoPicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldavik.doctorfamily.PhotoPicker.utils.Basetobitmap;
import com.zaldavik.doctorfamily.R;
import com.zaldavik.doctorfamily.base.BaseToolbarActivity;
import com.zaldavik.doctorfamily.eventbus.DrawableEvent;
import com.zaldavik.doctorfamily.network.HttpManager;
import com.zaldavik.doctorfamily.network.callback.OnResultCallBack;
import com.zaldavik.doctorfamily.network.subscriber.HttpSubscriber;
import com.zaldavik.doctorfamily.utils.SharePrefUtil;
import com.zaldavik.doctorfamily.utils.ToastUtils;
import com.zaldavik.doctorfamily.widget.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks one picture from the images the device's MediaStore holds, newest first, in a grid of
 * three. Extras: "type" ("uploadmedical" | "selectpic" | "headpic"), "is_show_camera" (default
 * true: a camera tile comes first) and "isSubmit" (headpic only, default true).
 * <p>
 * Any type but headpic returns the picked file path as the one entry of the string list
 * "picker_result" (RESULT_OK). For headpic the picture is cut to a small square: with isSubmit it
 * is uploaded as the user's photo and a DrawableEvent("headpic") is posted; without, the Bitmap
 * itself is posted on EventBus for the caller's form.
 * <p>
 * The camera is a device this build does not drive: its tile only says so.
 */
public class PhotoPickerActivity extends BaseToolbarActivity {

    public static final String KEY_RESULT = "picker_result";
    public static final String EXTRA_SHOW_CAMERA = "is_show_camera";
    /**
     * Request code that onRequestPermissionsResult checks to tell the storage request apart from
     * any other request.
     */
    private static final int REQUEST_STORAGE = 0x21;
    /**
     * Longest side, in pixels, of a picked head picture.
     */
    private static final int HEAD_SIZE = 240;

    RecyclerView rcPhotopicker;
    TextView tvEmpty;
    /**
     * Starts as an empty string so the equals check in selectImage never meets null. A missing
     * extra makes the pick return a plain path result.
     */
    private String type = "";
    private boolean isShowCamera = true;
    private boolean isSubmit = true;
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * replaced, or the grid would keep showing the old list.
     */
    private final List<String> mImages = new ArrayList<>();
    private ImageAdapter mAdapter;
    /**
     * Kept so onDestroy can unsubscribe an upload that is still running when the screen closes.
     */
    private HttpSubscriber<String> mHttpSubscriber;

    @Override
    protected int getLayoutId() {
        return R.layout.photopickeractivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        rcPhotopicker = (RecyclerView) findViewById(R.id.rc_photopicker);
        tvEmpty = (TextView) findViewById(R.id.tv_photopicker_empty);
        // The extra is read only when present, so the empty default stays for callers that send no
        // type.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        isShowCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        isSubmit = getIntent().getBooleanExtra("isSubmit", true);

        setToolbarCenterTitle(getString(R.string.ui_select_picture));
        setToolbarNavigationIcon(R.drawable.btback_orange);
        setTopLeft(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        rcPhotopicker.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ImageAdapter(this, mImages, isShowCamera, new ImageAdapter.OnPickListener() {
            @Override
            public void onCamera() {
                ToastUtils.showToast(getString(R.string.ui_camera_unavailable));
            }

            @Override
            public void onPicked(String path) {
                selectImage(path);
            }
        });
        rcPhotopicker.setAdapter(mAdapter);

        // Without read access the grid shows the empty text until the answer to the permission
        // request arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            showEmpty();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            // An empty grantResults array counts as a denial, so the grid stays empty and only the
            // toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                ToastUtils.showToast(getString(R.string.ui_storage_denied));
            }
        }
    }

    /**
     * JPEG and PNG images of the MediaStore, newest first.
     */
    void loadImages() {
        // Cleared first so that a second load, such as the one after the permission grant, does
        // not add the same paths twice.
        mImages.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                // getColumnIndex gives -1 when the DATA column is missing; every row is then
                // skipped instead of failing.
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                    if (!TextUtils.isEmpty(path)) {
                        mImages.add(path);
                    }
                }
            }
        } catch (RuntimeException e) {
            // No readable media store (e.g. storage access withdrawn): the grid stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs even after a failed query, so the grid and the empty text match the list that was
        // just cleared.
        mAdapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        tvEmpty.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands the picked file to the caller the way its type expects.
     */
    public void selectImage(String path) {
        // Every type other than headpic takes this branch, including the empty default.
        if (!type.equals("headpic")) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            Intent data = new Intent();
            data.putStringArrayListExtra(KEY_RESULT, result);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // A file that cannot be decoded gives null here and only shows a toast, so the picker
        // stays open for another choice.
        Bitmap head = decodeHead(path);
        if (head == null) {
            ToastUtils.showToast(getString(R.string.ui_picture_unreadable));
            return;
        }
        if (isSubmit) {
            uploadHead(head);
        } else {
            // The Bitmap object itself is the event, so only subscribers that take a Bitmap
            // parameter receive it.
            EventBus.getDefault().post(head);
            finish();
        }
    }

    /**
     * Uploads the head picture; on success the new photo is posted for the profile and the
     * drawer, and the returned address (if any) is kept as "headimg".
     */
    private void uploadHead(final Bitmap head) {
        // The dialog is closed in both callbacks, so it never stays up after the request ends.
        LoadDialog.show(this);
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                LoadDialog.dismiss(PhotoPickerActivity.this);
                // An empty reply still counts as success: the event and the toast are still sent,
                // and only the stored address is left unchanged.
                if (!TextUtils.isEmpty(url)) {
                    SharePrefUtil.saveString(PhotoPickerActivity.this, "headimg", url);
                }
                DrawableEvent event = new DrawableEvent();
                event.setType("headpic");
                // Wraps the same square bitmap that was uploaded, so the profile shows exactly
                // what the server received.
                event.setDrawable(new BitmapDrawable(getResources(), head));
                EventBus.getDefault().post(event);
                ToastUtils.showToast(getString(R.string.uploadsuccess));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the dialog closes; the screen stays open so the user can pick
                // again.
                LoadDialog.dismiss(PhotoPickerActivity.this);
            }
        });
        HttpManager.getInstance().imgupload(mHttpSubscriber, "data:image/jpg;base64," + Basetobitmap.bitmapToBase64head(head));
    }

    /**
     * The centre square of the picture, at most HEAD_SIZE pixels wide; null if the file cannot be
     * decoded.
     */
    static Bitmap decodeHead(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while one more halving would still leave both sides at least
        // HEAD_SIZE. For a 4000x3000 file, a sample of 8 gives 500x375, and 16 would give 250x187,
        // which is below 240, so the sample stays 8.
        while (options.outWidth / (sample * 2) >= HEAD_SIZE && options.outHeight / (sample * 2) >= HEAD_SIZE) {
            sample *= 2;
        }
        // New options so that inJustDecodeBounds is off and the real pixels are decoded at the
        // chosen sample size.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        // Cuts out the centre square. With a 500x375 decode, side is 375, the x offset is
        // (500-375)/2 = 62 and the y offset is 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // Only squares larger than HEAD_SIZE are scaled down to 240x240; smaller ones keep their
        // size and are not scaled up.
        if (side > HEAD_SIZE) {
            square = Bitmap.createScaledBitmap(square, HEAD_SIZE, HEAD_SIZE, true);
        }
        return square;
    }

    @Override
    protected void onDestroy() {
        // Stops the upload callback from running against a destroyed activity.
        if (mHttpSubscriber != null) {
            mHttpSubscriber.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * Grid adapter over the activity's path list. With showCamera set, position 0 is the camera
     * tile and every image moves one position down.
     */
    static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        interface OnPickListener {
            void onCamera();

            void onPicked(String path);
        }

        private final Context context;
        private final List<String> images;
        private final boolean showCamera;
        private final OnPickListener listener;

        ImageAdapter(Context context, List<String> images, boolean showCamera, OnPickListener listener) {
            this.context = context;
            this.images = images;
            this.showCamera = showCamera;
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photopicker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Holders are recycled, so the camera tile clears the image and each image cell hides
            // the camera label; otherwise old content would show through.
            if (showCamera && position == 0) {
                holder.camera.setVisibility(View.VISIBLE);
                holder.image.setImageDrawable(null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCamera();
                    }
                });
                return;
            }
            // With the camera tile shown, position 3 reads images.get(2).
            final String path = images.get(showCamera ? position - 1 : position);
            holder.camera.setVisibility(View.GONE);
            // Glide loads the file path in the background and fills the ImageView when the image
            // is ready.
            Glide.with(context).load(path).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPicked(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One more item than there are images when the camera tile is shown, e.g. 10 paths
            // give 11 cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView camera;

            ViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.iv_photopicker_item);
                camera = (TextView) itemView.findViewById(R.id.tv_photopicker_camera);
            }
        }
    }
}
