/*
 * Reads JPEG and PNG images from the external MediaStore on AsyncTasks and passes the results to
 * callbacks in onPostExecute. getAllAlbumFromLocalStorage first counts the images, then pages
 * through them newest first, 500 rows at a time. It groups each path by its parent folder into an
 * ImageBucket in albumMap and copies the buckets into albumList. getAlbumPhotosFromLocalStorage
 * lists the image paths of one bucket, or the newest 500 images when the bucket name is
 * "Recently". Both lists are fields of the single shared helper and are reused, so a callback
 * receives the cached list itself, and a later query or clear call changes what that receiver
 * holds. cancelTask stops the pending tasks, and the clear methods empty and drop the cached
 * collections.
 */
package com.fenratia.srpaas.video.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class AlbumHelper {
    private static AlbumHelper instance;
    SRLog log = new SRLog(AlbumHelper.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Maps a folder's absolute path to its bucket; emptied at the start of each album scan that
     * finds images.
     */
    private HashMap<String, ImageBucket> albumMap;
    private ArrayList<ImageBucket> albumList;
    private ArrayList<ImageItem> photoList;
    /**
     * The last started tasks, kept so cancelTask can reach them. Starting a new query replaces the
     * handle without cancelling the earlier task.
     */
    private AsyncTask taskBucket;
    private AsyncTask taskItem;

    private AlbumHelper() {
    }

    public static AlbumHelper getInstance() {
        if (instance == null) {
            synchronized (AlbumHelper.class) {
                if (instance == null) {
                    instance = new AlbumHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Rejects empty paths and names ending in ".downloading". This check only applies to the first
     * image that would create a folder's bucket; later images of an already mapped folder are
     * counted without it.
     */
    private boolean isAddBucket(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.endsWith(".downloading")) {
            return false;
        }
        return true;
    }

    /**
     * A task cancelled with cancel(true) may have its background thread interrupted, and AsyncTask
     * then skips onPostExecute, so its callback is not invoked.
     */
    public void cancelTask() {
        if (taskItem != null) {
            taskItem.cancel(true);
            taskItem = null;
        }
        if (taskBucket != null) {
            taskBucket.cancel(true);
            taskBucket = null;
        }
    }

    /**
     * Empties each collection before dropping it, so a caller still holding a list sees it empty.
     */
    public void clearImageBucket() {
        clearImageItem();
        if (albumList != null) {
            albumList.clear();
            albumList = null;
        }
        if (albumMap != null) {
            albumMap.clear();
            albumMap = null;
        }
    }

    public void clearImageItem() {
        if (photoList != null) {
            photoList.clear();
            photoList = null;
        }
    }

    public interface AlbumPhotosCallback {
        void onSuccess(ArrayList<ImageItem> datas);
    }

    public interface AlbumListCallback {
        void onSuccess(ArrayList<ImageBucket> datas);
    }

    public void getAlbumPhotosFromLocalStorage(final Context context, final ImageBucket album,
                                               final AlbumHelper.AlbumPhotosCallback completeCallback) {

        taskItem = new AsyncTask<Void, Void, ArrayList<ImageItem>>() {
            @Override
            protected ArrayList<ImageItem> doInBackground(Void... params) {
                // The list is reset before the null checks, so a null context or album produces an
                // empty list that is still passed to the callback.
                if (photoList == null) {
                    photoList = new ArrayList<ImageItem>();
                } else {
                    photoList.clear();
                }
                Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if (null == context || album == null) {
                    return photoList;
                }

                ContentResolver mContentResolver = context.getContentResolver();
                Cursor cursor = null;
                ImageItem item;

                log.E("AlbumHelper....查询条件是==" + album.albumFolder.getAbsolutePath());
                //搜索文件
                if ("Recently".equals(album.bucketName)) {
                    cursor = mContentResolver.query(imagesUri, new String[]{MediaStore.Images.ImageColumns.DATA},
                            MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"},
                            MediaStore.Images.Media.DATE_MODIFIED + " desc" + " LIMIT "
                                    + 500);
                } else {
                    // The LIKE prefix also matches subfolders and sibling folders that share the
                    // prefix. For example, folder /sdcard/Pic matches /sdcard/Pictures/a.jpg, and
                    // the parent-folder comparison below keeps only direct children.
                    cursor = mContentResolver.query(imagesUri, new String[]{MediaStore.Images.ImageColumns.DATA},
                            "(" + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?)"
                                    + " AND " + MediaStore.Images.ImageColumns.DATA + " LIKE ?",
                            new String[]{"image/jpeg", "image/png", album.albumFolder.getAbsolutePath() + "%"},
                            MediaStore.Images.Media.DATE_MODIFIED + " desc");

                }
                // A null cursor or zero rows returns null, so onPostExecute skips the callback,
                // unlike the null-context case, which yields an empty list.
                if (cursor == null) {
                    return null;
                }

                int limit = 0;
                limit = cursor.getCount();
                log.E("AlbumHelper....查到的该相册的图片的数量是" + limit);
                if (limit == 0) {
                    cursor.close();
                    return null;
                }
                for (int i = 0; i < limit; i++) {
                    // Column 0 is DATA, the only projected column.
                    cursor.moveToPosition(i);
                    String path = cursor.getString(0);
                    item = new ImageItem();
                    item.imagePath = path;
                    if ("Recently".equals(album.bucketName)) {
                        photoList.add(item);
                    } else {
                        File f = new File(path);
                        if (album.albumFolder.getAbsolutePath().equals(f.getParentFile().getAbsolutePath())) {
                            photoList.add(item);
                        }
                    }
                }
                cursor.close();
                return photoList;
            }

            @Override
            protected void onPostExecute(ArrayList<ImageItem> result) {
                super.onPostExecute(result);
                if (result == null) {
                    return;
                }
                completeCallback.onSuccess(result);
            }

        }.execute();

    }

    public void getAllAlbumFromLocalStorage(final Context context,
                                            final AlbumHelper.AlbumListCallback callback) {
        log.E("AlbumHelper...获取所有的相册....start");
        taskBucket = new AsyncTask<Void, Void, ArrayList<ImageBucket>>() {

            @Override
            protected ArrayList<ImageBucket> doInBackground(Void... params) {

                // Declared outside the try so the catch can close whichever page cursor is open.
                Cursor cursor = null;
                try {
                    log.E("AlbumHelper...doInBackground....params:" + params);
                    if (albumList == null) {
                        albumList = new ArrayList<ImageBucket>();
                    } else {
                        albumList.clear();
                    }
                    Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                    if (null == context) {
                        return albumList;
                    }

                    ContentResolver contentResolver = context
                            .getContentResolver();

                    // 搜索文件类型
                    String where = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";

                    // The COUNT(*) projection makes a single row holding the total; it sets the
                    // bound for the paging loop.
                    cursor = contentResolver.query(imagesUri, new String[]{"COUNT(*) "}, where, new String[]{"image/jpeg", "image/png"}, null);
                    // A null cursor returns null, so no callback is made.
                    if (cursor == null)
                        return null;
                    cursor.moveToFirst();
                    int mCount = cursor.getInt(0);
                    log.E("AlbumHelper....该手机的照片总量是::" + mCount);
                    cursor.close();
                    // With no images, the empty list is returned and onPostExecute passes it to
                    // the callback.
                    if (mCount == 0) {
                        return albumList;
                    }
                    // The map is reset for each scan, so bucket counts don't carry over from an
                    // earlier call.
                    if (albumMap == null) {
                        albumMap = new HashMap<String, ImageBucket>();
                    } else {
                        albumMap.clear();
                    }
                    int limit = 0;
                    int n = 0;
                    // 分页查询，每页最多500张
                    while (n < mCount) {
                        // The sort-order string carries the row offset and a page size of 500. For
                        // example, a count of 1200 gives pages at offsets 0, 500 and 1000.
                        String limit1 = " limit " + n + ",500";
                        cursor = contentResolver.query(imagesUri, new String[]{MediaStore.Images.ImageColumns.DATA},
                                where,
                                new String[]{"image/jpeg", "image/png"},
                                MediaStore.Images.Media.DATE_MODIFIED + " desc" + limit1);
                        if (cursor == null) {
                            return null;
                        }
                        limit = cursor.getCount();
                        // Advances by the rows actually returned. An empty page breaks out, so the
                        // loop ends even if fewer rows exist now than were counted.
                        n += limit;
                        if (limit == 0) {
                            cursor.close();
                            break;
                        }
                        for (int j = 0; j < limit; j++) {

                            cursor.moveToPosition(j);
                            // 获取图片的路径
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                            ImageItem item = new ImageItem();
                            item.imagePath = path;
                            File imageFile = new File(path);
                            File parentFile = imageFile.getParentFile();

                            String folderPath = parentFile.getAbsolutePath();
                            // Pages are sorted by modification date descending, so the image that
                            // creates a bucket, and becomes its topImagePath, is that folder's
                            // newest one.
                            if (albumMap.containsKey(folderPath)) {
                                ImageBucket tem = albumMap.get(folderPath);
                                tem.count++;
                            } else {
                                if (isAddBucket(path)) {
                                    File temf = new File(
                                            folderPath);
                                    // A bucket is made only if the folder exists on disk. A
                                    // rejected image is not counted, and a later image from the
                                    // same folder can still create the bucket.
                                    if (temf.exists()) {
                                        ImageBucket tem = new ImageBucket();
                                        tem.albumFolder = temf;
                                        tem.bucketName = temf.getName();
                                        tem.count = 1;
                                        tem.topImagePath = path;
                                        // keep the first item for first page
                                        albumMap.put(folderPath, tem);
                                    }
                                }
                            }
                        }
                        cursor.close();
                    }

                    // albumList follows the HashMap's iteration order, not date or name order.
                    Iterator<String> mapIter = albumMap.keySet().iterator();
                    while (mapIter.hasNext()) {
                        String image = mapIter.next();
                        albumList.add(albumMap.get(image));
                    }
                } catch (Exception e) {
                    // Buckets are copied into albumList only after paging finishes, so a failure
                    // during paging returns an empty list, which still reaches the callback.
                    e.printStackTrace();
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return albumList;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(ArrayList<ImageBucket> result) {
                super.onPostExecute(result);
                // null means no cursor. In that case the callback is not invoked here.
                if (result == null) {
                    return;
                }
                callback.onSuccess(result);
                log.E("AlbumHelper...获取所有的相册....end");
            }

        }.execute();
    }

}
