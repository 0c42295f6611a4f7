/*
 * Coordinates two download paths. Chat attachment downloads run as DownloadTask runnables on a
 * cached thread pool. Web file downloads run through a DownloadRequest whose name listener and
 * subscriber call back into this manager. Attachment tasks and their DownloadFileHandler are both
 * keyed by the hash of a tag, so the handler must be stored before the task is built. Web
 * downloads are tracked in memory by URL from the moment a file name arrives until completion or
 * failure, with progress and state changes posted to registered views on the main thread. Finished
 * web downloads are written to the download_record table, which the Observable methods read,
 * count, mark read and delete.
 */
package ak.im.sdk.manager;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.DownloadFileHandler;
import ak.im.module.WebFileDownloadModel;
import ak.im.ui.view.listener.DownloadUi;
import ak.im.ui.view.listener.DownloadViewListener;
import ak.download.DownloadRequest;
import app.im.StringRes;
import app.comm.Md5Utils;
import ak.event.DownloadEventFactory;
import app.event.ToastEventFactory;
import app.im.utils.ActivityNavigator;
import app.im.utils.BitmapUtils;
import app.im.utils.CommonUtils2;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import app.im.utils.PathUtils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadFileManager {


    /**
     * Unbounded cached pool that gives each attachment task a thread as needed; tasks are stopped
     * only through their cancelled flag, never through the pool.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Static, so it is shared by every instance; keyed by tag.hashCode(), with entries removed by
     * stopDownloadingFile, stopallDownloadingFile or the transfer listener when a task ends.
     */
    private static final SparseArray<DownloadTask> runningTasks = new SparseArray<>();
    /**
     * Web downloads in progress, keyed by URL; the map is created lazily by cacheDownloadingModel,
     * so every reader checks it for null first.
     */
    ArrayMap<String, WebFileDownloadModel> downloadingModels;
    /**
     * Handlers that carry attachment progress to the UI, keyed by tag.hashCode(); a DownloadTask
     * looks its handler up by message.getUniqueId(), so both keys must come from the same string.
     */
    private SparseArray<DownloadFileHandler> fileHandlers = new SparseArray<>();
    /**
     * Created lazily on the first registration; the posted refresh loops read it on the main
     * thread.
     */
    private ArrayList<DownloadViewListener> downloadViews;
    /**
     * Bound to the main looper on the first notify call, so view callbacks run on the UI thread.
     */
    private Handler mainHandler;
    private QueryExecutor dbHelper;

    void removeFileHandler(String tag){
        fileHandlers.remove(tag.hashCode());
    }

    public static DownloadFileManager getInstance(){
        return DownloadFileManager.SingletonHolder.instance;
    }

    void removeDownloadingModel(String url){
        if(downloadingModels != null && !TextUtils.isEmpty(url))
            downloadingModels.remove(url);
    }

    /**
     * Cancelling only raises the task's flag, and the transfer notices it on its next progress
     * callback. The entries are dropped here at once, so isDownloading turns false and the same
     * tag can be started again before the old transfer has stopped.
     */
    public void stopDownloadingFile(String tag){
        if(getRunningTask(tag) != null){
            Logger.i("DownloadFileManager", "stopDownloadingFile");
            getRunningTask(tag).cancel(true);
            removeRunningTask(tag);
            removeFileHandler(tag);
        }
    }

    /**
     * Starts an attachment download only if no task is registered for the tag. The handler is
     * stored first because the DownloadTask constructor fetches it by message.getUniqueId(), which
     * therefore has to equal tag. The what value becomes the task's requestId and is echoed in
     * every DownloadInfo the transfer listener sends.
     */
    public void addDownloadFileRunnable(ChatMessage message, String tag,Activity activity, String srcPath,
                                        int what){
        if(getRunningTask(tag) == null) {
            Logger.i("DownloadFileManager", "addDownloadFileRunnable");
            DownloadFileHandler handler = new DownloadFileHandler(tag, activity);
            putFileHandler(handler, tag);
            //init task
            DownloadTask task = new DownloadTask(message, what);
            // The returned Future is not kept; cancellation goes through the task object stored in
            // runningTasks.
            executor.submit(task, tag);
            runningTasks.put(tag.hashCode(), task);
        }else{
            Logger.i("DownloadFileManager", "tag:"+tag+" isRunning");
        }
    }


    public boolean isDownloading(String tag){
        return getRunningTask(tag) != null;
    }

    public void registerDownloadView(DownloadViewListener view){
        if(downloadViews == null) {
            downloadViews = new ArrayList<>();
        }
        if(!downloadViews.contains(view)) {
            downloadViews.add(view);
        }
    }

    public void unregisterDownloadView(DownloadViewListener view){
        if(downloadViews == null)
            return;
        downloadViews.remove(view);
    }

    /**
     * Attaches the UI only to handlers that exist now; handlers created later do not get it from
     * this call.
     */
    public void registerUI(DownloadUi downloadUi){
        if(fileHandlers == null)
            return;
        int size = fileHandlers.size();
        for(int i=0;i<size;i++){
            DownloadFileHandler handler = fileHandlers.get(fileHandlers.keyAt(i));
            if(handler != null)
                handler.registerView(downloadUi);
        }
    }

    public void unregisterUI(DownloadUi downloadUi){
        if(fileHandlers == null)
            return;
        int size = fileHandlers.size();
        for(int i=0;i<size;i++){
            DownloadFileHandler handler = fileHandlers.get(fileHandlers.keyAt(i));
            if(handler != null)
                handler.unregisterView(downloadUi);
        }
    }

    private DownloadFileHandler getFileHandler(String tag){
        return fileHandlers.get(tag.hashCode());
    }

    private DownloadTask getRunningTask(String tag){
        return runningTasks.get(tag.hashCode());
    }

    private void clearFileHandlers(){
        fileHandlers.clear();
    }

    void cacheDownloadingModel(WebFileDownloadModel model){
        if(downloadingModels == null){
            downloadingModels = new ArrayMap<>();
        }
        downloadingModels.put(model.url, model);
    }

    WebFileDownloadModel getDownloadingModel(String url){
        if(TextUtils.isEmpty(url))
            return null;
        if(downloadingModels == null)
            return null;
        return downloadingModels.get(url);
    }

    private DownloadTask getRunningTaskByHash(int hash){
        return runningTasks.get(hash);
    }

    private boolean hasDownloadingModel(String url){
        if(TextUtils.isEmpty(url))
            return false;
        if(downloadingModels == null)
            return false;
        return downloadingModels.containsKey(url);
    }

    /**
     * Called from the web download's progress listener. It updates the cached model's counters on
     * the calling thread, then posts a refresh for model.key to every registered view. Progress
     * for a URL with no cached model is only logged.
     */
    final void notifyDownloadProgress(String url, int percentage, long cur, long total){
        if(mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        final WebFileDownloadModel model = getDownloadingModel(url);
        if(model != null) {
            model.progress = percentage;
            model.totalBytes = total;
            model.currentBytes = cur;
            Logger.i("DownloadFileManager", "check url:" + url+",cur:"+cur+",hash:"+model.hashCode());
            mainHandler.post(() -> {
                if(downloadViews == null)
                    return;
                int size = downloadViews.size();
                if(size ==0)
                    return;
                for(int i=0;i<size;i++){
                    downloadViews.get(i).refreshDownloadProgress(model.key, percentage, cur, total);
                }
            });
        }else{
            Logger.w("DownloadFileManager", "b is null");
        }
    }

    /**
     * The model may be null when this is called from DownloadSubscriber.onError for a URL that was
     * never cached; it is passed to the views as is.
     */
    void notifyDownloadStateChanged(WebFileDownloadModel model){
        if(mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(() -> {
            if (downloadViews == null)
                return;
            int size = downloadViews.size();
            if (size == 0)
                return;
            for (int i = 0; i < size; i++) {
                downloadViews.get(i).refreshDownloadState(model);
            }
        });
    }

    /**
     * Updates only the totalBytes column of the row with the model's key, so the row must already
     * have been inserted by onDownloadComplete.
     */
    void updateTotalBytesInDb(WebFileDownloadModel model){
        QueryExecutor h = getDbHelper();
        if(h == null){
            Logger.w("DownloadFileManager", "h is null");
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("totalBytes", model.totalBytes);
        h.update("download_record", contentValues,
                "key=?", new String[]{model.key});
    }

    /**
     * Marks the cached model finished (downloadStatus 1) with its final path and name, inserts it
     * as a new download_record row and broadcasts a completion event. Nothing is written if there
     * is no database helper or the URL is no longer cached, so this must run before
     * removeDownloadingModel.
     */
    void onDownloadComplete(String url, String path, String fileName){
        QueryExecutor h = getDbHelper();
        if(h == null){
            Logger.w("DownloadFileManager", "h is null");
            return;
        }
        WebFileDownloadModel model = getDownloadingModel(url);
        if(model == null)
            return;
        model.localPath = path;
        model.name = fileName;
        model.downloadStatus = 1;
        h.insert("download_record", toContentValues(model));
        EventHelper.sendEvent(DownloadEventFactory.getDefaultDownloadCompleteEvent());
    }

    void removeRunningTask(String tag){
        runningTasks.remove(tag.hashCode());
    }

    /**
     * Fetched on first use and kept; callers still handle a null result.
     */
    private QueryExecutor getDbHelper(){
        if(dbHelper == null)
            this.dbHelper = QueryExecutor.getDataBaseHelper();
        return dbHelper;
    }

    /**
     * Entry point for web downloads. A URL already in downloadingModels is refused with a toast.
     * The model is cached only once DownloadFileNameListener receives a file name, so the check
     * applies from that point on. Data goes to name + ".tmp" in the download directory, and
     * DownloadSubscriber renames that file on success. Any exception while building the temp path
     * aborts silently.
     */
    public void startDownloadFileTask(Context context, String url, String name, String mimeType) {
        if(hasDownloadingModel(url)){
            Logger.w("DownloadFileManager","file is downloading do not do it again");
            WebFileDownloadModel model = getDownloadingModel(url);
            if(model != null) {
                EventHelper.sendEvent(ToastEventFactory.newToastEvent(CommonUtils2.getStrByResId(StringRes.is_in_download_list, model.name)));
                return;
            }
        }
        File tempFile;
        try {
            tempFile = new File(PathUtils.getDownloadFileSaveName(PathUtils.getDownloadPath(context), name + ".tmp"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DownloadRequest d = new DownloadRequest(url,new DownloadFileNameListener(this, mimeType, url),name);
        d.startDownloadFile(tempFile,new DownloadSubscriber(this, d,context, tempFile));
    }

    /**
     * Cancels and clears whatever the static task map still holds, so a new manager starts with no
     * registered attachment tasks.
     */
    public DownloadFileManager(){
        stopallDownloadingFile();
    }

    /**
     * Raises the cancelled flag on every task, then empties both maps; the transfers themselves
     * stop at their next progress callback.
     */
    public void stopallDownloadingFile(){
        for(int i=0;i<runningTasks.size();i++){
            int tag = runningTasks.keyAt(i);
            if(getRunningTaskByHash(tag) != null)
                getRunningTaskByHash(tag).cancel(true);
        }
        clearFileHandlers();
        clearRunningTasks();
    }

    private void clearRunningTasks() {
        runningTasks.clear();
    }

    /**
     * Column names match those read by cursorToModel. The whole model is also stored as JSON in
     * "other", which cursorToModel hands to WebFileDownloadModel.loadModel after filling the
     * columns.
     */
    private ContentValues toContentValues(WebFileDownloadModel model){
        if(model == null)
            return null;
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", model.key);
        contentValues.put("name", model.name);
        contentValues.put("readStatus", model.readStatus);
        contentValues.put("dlStatus", model.downloadStatus);
        contentValues.put("mimeType", model.mimeType);
        contentValues.put("totalBytes", model.totalBytes);
        contentValues.put("url", model.url);
        contentValues.put("timestamp", model.startTime);
        contentValues.put("other", model.toJsonString());
        return contentValues;
    }

    /**
     * Builds a model from the cursor's current row column by column, then lets loadModel apply the
     * JSON stored in "other".
     */
    private WebFileDownloadModel cursorToModel(Cursor cursor){
        if(cursor == null){
            Logger.w("DownloadFileManager", "null cursor");
            return null;
        }
        String key = cursor.getString(cursor.getColumnIndex("key"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        int readStatus = cursor.getInt(cursor.getColumnIndex("readStatus"));
        int downloadStatus = cursor.getInt(cursor.getColumnIndex("dlStatus"));
        String mimeType = cursor.getString(cursor.getColumnIndex("mimeType"));
        long totalBytes = cursor.getLong(cursor.getColumnIndex("totalBytes"));
        String url = cursor.getString(cursor.getColumnIndex("url"));
        long startTime = cursor.getLong(cursor.getColumnIndex("timestamp"));
        String other = cursor.getString(cursor.getColumnIndex("other"));
        WebFileDownloadModel webFileDownloadModel = new WebFileDownloadModel();
        webFileDownloadModel.key = key;
        webFileDownloadModel.name = name;
        webFileDownloadModel.readStatus = readStatus;
        webFileDownloadModel.downloadStatus = downloadStatus;
        webFileDownloadModel.mimeType = mimeType;
        webFileDownloadModel.totalBytes = totalBytes;
        webFileDownloadModel.url = url;
        webFileDownloadModel.startTime = startTime;
        WebFileDownloadModel.loadModel(webFileDownloadModel, other);
        return webFileDownloadModel;
    }

    /**
     * Emits a snapshot list of the in-memory downloads, which is empty when none were ever cached,
     * then completes; the work runs at subscription.
     */
    public Observable<List<WebFileDownloadModel>> loadDownloading() {
        return Observable.create(emitter -> {
            List<WebFileDownloadModel> ds = new ArrayList<>();
            if(downloadingModels != null){
                for(Map.Entry<String, WebFileDownloadModel> a:downloadingModels.entrySet()){
                    ds.add(a.getValue());
                }
            }
            emitter.onNext(ds);
            emitter.onComplete();
        });
    }

    /**
     * Emits every download_record row, newest timestamp first, as models built by cursorToModel.
     */
    public Observable<List<WebFileDownloadModel>> loadDownload() {
        return Observable.create(emitter -> {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ")
                    .append("download_record")
                    .append(" ORDER BY ")
                    .append("timestamp")
                    .append(" DESC ");
            List<WebFileDownloadModel> webFileDownloadModels = getDbHelper().queryForList((cursor, i) -> cursorToModel(cursor), sb.toString(), null);
            emitter.onNext(webFileDownloadModels);
            emitter.onComplete();
        });
    }

    /**
     * Counts rows whose readStatus is 0, and emits 0 when there is no database helper.
     */
    public Observable<Integer> getUnreadCountInWebDownloadRecord(){
        return Observable.create(emitter -> {
            QueryExecutor h = getDbHelper();
            int unreadCount = 0;
            if(h != null){
                String sql = "SELECT _id FROM download_record WHERE readStatus=? ";
                unreadCount = h.getCount(sql, new String[]{"0"});
            }
            emitter.onNext(unreadCount);
            emitter.onComplete();
        });
    }

    /**
     * Deletes every record and then the whole download directory, on the caller's thread; with no
     * database helper neither happens.
     */
    public void deleteDownloadRecordDirectly(Context context) {
        QueryExecutor h = getDbHelper();
        if(h != null){
             h.deleteAllDataInTable("download_record");
             //delete files in directory
            PathUtils.deleteFile(PathUtils.getDownloadPath(context));
        }
    }

    /**
     * Removes the record with the model's key and the file at its localPath; it emits true even
     * when there is no helper and nothing was deleted.
     */
    public Observable<Boolean> deleteADownloadRecord(WebFileDownloadModel model){
        return Observable.create(emitter -> {
           QueryExecutor h = getDbHelper();
           if(h != null){
               h.deleteByField("download_record", "key",model.key);
               //delete local file
               PathUtils.deleteFile(model.localPath);
           }
           emitter.onNext(true);
           emitter.onComplete();
        });
    }

    /**
     * Sets readStatus to 1 on every unread row and emits the value update returns, or 0 without a
     * helper.
     */
    public Observable<Integer> clearUnreadStatusInWebDownloadRecord(){
        return Observable.create(emitter -> {
            QueryExecutor h = getDbHelper();
            int r = 0;
            if(h != null){
                ContentValues values = new ContentValues();
                values.put("readStatus", 1);
                r = h.update("download_record",values, "readStatus=?",new String[]{
                        "0"
                });
            }
            emitter.onNext(r);
            emitter.onComplete();
        });
    }

    /**
     * Defers deleteDownloadRecordDirectly until subscription and emits true once it returns.
     */
    public Observable<Boolean> deleteDownloadRecordWithRX(Context from) {
        return Observable.just(from).map(context -> {
            deleteDownloadRecordDirectly(context);
            return true;
        } );
    }

    private void putFileHandler(DownloadFileHandler handler, String tag) {
        fileHandlers.put(tag.hashCode(), handler);
    }

    /**
     * Holder idiom: the instance is built when this class is first loaded, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder{
        private static DownloadFileManager instance = new DownloadFileManager();
    }

    /**
     * Keeps only the last path segment, so "dir/sub/a.txt" gives "a.txt". A bare "." or ".."
     * becomes "_" or "__", and null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null)
            return null;
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base))
            base = base.replace('.', '_');
        return base;
    }

    /**
     * Same as the other overload, but it binds the handler to a DownloadUi instead of an Activity,
     * and the task's requestId stays 0.
     */
    public void addDownloadFileRunnable(ChatMessage message, String tag, DownloadUi vition) {
        if(getRunningTask(tag) == null) {
            Logger.i("DownloadFileManager", "addDownloadFileRunnable");
            DownloadFileHandler handler = new DownloadFileHandler(tag, vition);
            putFileHandler(handler, tag);
            //init task
            DownloadTask task = new DownloadTask(message);
            executor.submit(task, tag);
            runningTasks.put(tag.hashCode(), task);
        }else{
            Logger.i("DownloadFileManager", "tag:"+tag+" isRunning");
        }
    }

    /**
     * Runnable for one attachment download. It captures its handler at construction and hands
     * itself to DownloadTransferListener, which reads cancelled, requestId, message and
     * fileHandler.
     */
    class DownloadTask implements Runnable {
        // owning manager, used by the transfer listener when the task ends
        final DownloadFileManager manager = DownloadFileManager.this;
        DownloadFileHandler fileHandler;
        ChatMessage message;
        int requestId;
        /**
         * Volatile because cancel runs on other threads while the transfer polls this flag in
         * onRecvProgress.
         */
        volatile boolean cancelled = false;

        /**
         * The argument is ignored; cancelling only raises the flag.
         */
        public void cancel(boolean b) {
            cancelled = true;
        }

        public DownloadTask(ChatMessage m1) {
            message = m1;
            fileHandler = getFileHandler(m1.getUniqueId());
        }

        public DownloadTask(ChatMessage message, int requestId) {
            this.message = message;
            this.fileHandler = getFileHandler(message.getUniqueId());
            this.requestId = requestId;
        }

        @Override
        public void run() {
            // The attachment key is form-encoded and each '+' is replaced with %20, since
            // URLEncoder writes spaces as '+'. For example, "my file.pdf" becomes "my%20file.pdf"
            // before ActivityNavigator builds the URL.
            String url = message.getAttachment().getKey();
            try {
                url = ActivityNavigator.getDownloadUrl(URLEncoder.encode(url, "UTF-8").replaceAll("\\+", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url = null;
            }
            Logger.i("DownloadFileManager", "downloading file from url:" + url);
            // Encrypted messages download to "<name>.encr.dltmp" and others to "<name>.dltmp", so
            // "doc.pdf" becomes "doc.pdf.encr.dltmp". The final "doc.pdf" sits in a folder named
            // by the MD5 of the message id, which gives each message its own directory.
            String fileName = baseFileName(message.getAttachment().getFilename());
            String fileNameTemp = "encryption".equals(message.getSecurity()) ? fileName + ".encr" : fileName
                    ;
            fileNameTemp += ".dltmp";
            String path = PathUtils.getUserFilePath() + Md5Utils.MD5Encode(message.getUniqueId()) + File.separator;
            String destFilePath = path + fileName;
            String destTempFilePath = path+fileNameTemp;
            // The attachment size is parsed as a long, so a non-numeric size throws
            // NumberFormatException before the transfer starts.
            String token = AppConfigManager.getInstance().getAccessToken();
            BitmapUtils.getFileSrcFromUrl(url, Long.parseLong(message.getAttachment().getSize()), 15 * 1000,
                    new DownloadTransferListener(this, destTempFilePath, destFilePath),
                    destTempFilePath, token);
        }
    }

}
