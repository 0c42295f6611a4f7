/*
 * getApprovalDetails asks the server for the approval, and an observer handles the reply.
 * controlShowView shows the details with my rights and, for a document approval, fetches the PDF.
 * workflow is never assigned in this class, and until it is set the checks answer false, empty or
 * null. Signing runs as follows: handleSignatureData stores the signing app's annotation list, and
 * uploadSignature uploads each handwritten file and counts those still pending. When the last
 * upload succeeds and none has failed, the annotations are paired with their file keys and sent.
 * Progress and results go to the configured handlers, and onDestroy clears what was added to
 * disposables.
 */
package app.presenter.impl;

import ak.im.module.ApprovalDetailsBean;
import ak.im.module.BaseWorkflow;
import ak.im.module.ParallelApprovalPermission;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.PendingManager;
import ak.im.sdk.manager.WorkflowManager;
import ak.im.ui.view.intfer.IApprovalDetailsView;
import ak.presenter.ApprovalSignatureView;
import app.comm.KeyValueListener;
import app.im.AppContext;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.HttpClientUtils;
import app.im.utils.PathUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.asim.protobuf.Akeychat;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One approval at the app server: its details, and its starter's expedite ("notify") and cancel.
 * A document approval ("docapprovalandsignature") carries a PDF ("attachments"), fetched when
 * the details arrive, that its approvers sign: the signing app hands over the annotation list,
 * the handwritten signatures are uploaded and the signature ({"username","annotations"}, each
 * handwritten one with its file "key") is sent with the agree operate.
 */
public class ApprovalPresenter implements ApprovalSignatureView {
    final IApprovalDetailsView view;
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each check below reads this and treats null as no approval.
     */
    ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Object>> workflow;
    /**
     * My entry of the approval's "signatorys", as JSON; null when I have none.
     */
    String signatory;
    private final String workflowId;
    /** The approval's PDF here, once fetched. */
    String pdfPath;
    /**
     * Set through the configure methods; any of these may stay null, and each use checks for that.
     */
    private KeyValueListener uploadSuccessHandler;
    private KeyValueListener uploadFailedHandler;
    private KeyValueListener statusHandler;
    /**
     * The annotation list from the signing app, replaced by handleSignatureData; each item is read
     * as a JSON object with "type" and "annotation".
     */
    private JSONArray signatureData = new JSONArray();
    /** The handwritten signature files uploaded: local path to file key. */
    private final Map<String, String> uploadedSignatures = new HashMap<>();
    /** The handwritten signature files whose last upload failed. */
    private final Set<String> failedUploads = new HashSet<>();
    /**
     * Raised when an upload starts and lowered when it succeeds or fails, so 0 means no upload is
     * still waiting for its answer.
     */
    private int pendingUploads;

    public ApprovalPresenter(IApprovalDetailsView view, String workflowId) {
        this.view = view;
        this.workflowId = workflowId;
    }

    public void getApprovalDetails() {
        WorkflowManager.Companion.getInstance().queryApprovalDetails(workflowId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApprovalDetailsObserver(this, view.getIBaseActivity(), true));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void controlShowView(ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Object>> bean) {
        String me = AppConfigManager.getInstance().getUsername();
        boolean ongoing = "ongoing".equals(bean.getStatus());
        List<String> waiting = bean.getWaiting();
        // In a parallel approval any waiting approver may act; otherwise only the first one may.
        // E.g. waiting [x, me] gives false step by step but true in parallel.
        boolean myTurn = "parallel".equals(bean.getApprovetype()) ? waiting.contains(me)
                : !waiting.isEmpty() && waiting.get(0).equals(me);
        view.showDetails((ApprovalDetailsBean.WorkflowBean) bean, ongoing && myTurn, ongoing && me.equals(bean.getAuthor()));
        if (isDocApprovalAndSignature()) {
            fetchPdf(bean, ongoing && myTurn && !checkHadDoSignature());
        }
    }

    /** Downloads the approval's PDF ("attachments", the first one when several). */
    @SuppressWarnings("rawtypes")
    private void fetchPdf(ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Object>> bean, boolean canSign) {
        Object attach = bean.getData() == null ? null : bean.getData().get("attachments");
        // A list of attachments yields its first entry and a single map is used as is; anything
        // else stops here and no PDF is fetched.
        if (attach instanceof List && !((List) attach).isEmpty()) {
            attach = ((List) attach).get(0);
        }
        if (!(attach instanceof Map)) {
            return;
        }
        // String.valueOf turns a missing entry into the text "null" instead of failing.
        String key = String.valueOf(((Map) attach).get("filekey"));
        String name = String.valueOf(((Map) attach).get("name"));
        disposables.add(download(PathUtils.getAKCachePath(AppContext.get()), key, name)
                .subscribe(path -> {
                    pdfPath = path;
                    view.showSignature(canSign);
                }, ActivityNavigator::logRXException));
    }

    /** Fetches an attachment of the approval into dir; emits its path on the main thread. */
    private Observable<String> download(String dir, String key, String name) {
        return Observable.fromCallable(() -> {
            // The workflow id prefix keeps same-named attachments of different approvals apart; a
            // file already there under that name is overwritten.
            File file = new File(dir, workflowId + "_" + name);
            // The bytes come from the download URL of the key, sent with the current access token;
            // any failure reaches the subscriber's error callback through fromCallable.
            byte[] bytes = HttpClientUtils.getBytesFromHttpsUrl(ActivityNavigator.getDownloadUrl(key), 600000,
                    AppConfigManager.getInstance().getAccessToken());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file.getPath();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches an attachment of the approval to the downloads (where other apps may read it) and
     * opens it with an app that shows its kind.
     */
    public void openAttachment(String key, String name) {
        disposables.add(download(PathUtils.getDownloadPath(AppContext.get()), key, name).subscribe(path -> ActivityNavigator.openFile(view.getIBaseActivity().getActivity(), path),
                ActivityNavigator::logRXException));
    }

    public String getPDFFilePath() {
        // Empty rather than null until the PDF has been fetched.
        return pdfPath == null ? "" : pdfPath;
    }

    private String me() {
        return AppConfigManager.getInstance().getUsername();
    }

    private Object dataOf(String key) {
        return workflow == null || workflow.getData() == null ? null : workflow.getData().get(key);
    }

    @Override
    public boolean isDocApprovalAndSignature() {
        BaseWorkflow w = obtainBaseWorkflow();
        return w != null && w.isDocApprovalAndSignature();
    }

    @Override
    public boolean checkIsInCC() {
        Object cc = dataOf("cc");
        // cc may be a list of names or a single name; with no cc data the equals check gives
        // false.
        return cc instanceof List ? ((List<?>) cc).contains(me()) : me().equals(cc);
    }

    @Override
    public boolean checkIsCreator() {
        return workflow != null && me().equals(workflow.getAuthor());
    }

    @Override
    public boolean checkIsInApprover() {
        return workflow != null && workflow.getApprovers().contains(me());
    }

    @Override
    public boolean checkIsParallel() {
        return workflow != null && "parallel".equals(workflow.getApprovetype());
    }

    @Override
    public boolean checkHadDoSignature() {
        // Reads the workflow's "signatures" data, not the uploads made in this presenter.
        return getHadSignApprovers().contains(me());
    }

    @Override
    public String getMyName() {
        return me();
    }

    @Override
    public boolean checkPermissionForStepByStep() {
        return workflow != null && "ongoing".equals(workflow.getStatus()) && !checkIsParallel()
                && !workflow.getWaiting().isEmpty() && me().equals(workflow.getWaiting().get(0));
    }

    /**
     * Asks the server for the approval as it is now: 0 when it still waits for me.
     */
    @Override
    public Observable<ParallelApprovalPermission> checkSignPermission() {
        return WorkflowManager.Companion.getInstance().queryApprovalDetails(workflowId).map(details -> {
            ParallelApprovalPermission permission = new ParallelApprovalPermission();
            ApprovalDetailsBean.WorkflowBean<?> w = details.getWorkflow();
            // Decided from a fresh server copy of the approval, not from workflow. No workflow, a
            // status other than ongoing, or my absence from waiting each sets return code 1 with
            // the not-your-turn text.
            if (w == null || !"ongoing".equals(w.getStatus()) || !w.getWaiting().contains(me())) {
                permission.setReturnCode(1);
                permission.setDescription(AppContext.get().getString(StringRes.approval_not_your_turn));
            }
            return permission;
        });
    }

    @Override
    public ApprovalDetailsBean.WorkflowBean<LinkedTreeMap<String, Object>> getCurrentWorkflowBean() {
        return workflow;
    }

    @Override
    public boolean checkIsDocApprovalAndSignatureComplete() {
        // With no workflow the approver list is empty, so containsAll gives true.
        return getHadSignApprovers().containsAll(getAllApprovers());
    }

    @Override
    public void configSignatureUploadSuccessHandler(KeyValueListener keyValueListener) {
        uploadSuccessHandler = keyValueListener;
    }

    @Override
    public void configSignatureUploadFailedHandler(KeyValueListener keyValueListener) {
        uploadFailedHandler = keyValueListener;
    }

    /** Hears "uploading" while a signature is being sent, then "done" or "failed". */
    public void configSignatureStatusHandler(KeyValueListener keyValueListener) {
        statusHandler = keyValueListener;
    }

    private void status(String value) {
        if (statusHandler != null) {
            // Each status goes out under the key "signature_status".
            statusHandler.handleKV("signature_status", value);
        }
    }

    @Override
    public BaseWorkflow obtainBaseWorkflow() {
        // Null without a workflow or its define id; otherwise WorkflowManager looks the define up
        // by that id.
        return workflow == null || workflow.getWorkflowdefineid() == null ? null
                : WorkflowManager.Companion.getInstance().getBaseWorkflowById(workflow.getWorkflowdefineid());
    }

    /**
     * Uploads one handwritten signature; the signature is submitted when the last upload is done.
     */
    @Override
    public void uploadSignature(String path) {
        File file = new File(path);
        // Counted before the upload starts, so several uploads running at once must all finish
        // before a submit.
        pendingUploads++;
        status("uploading");
        // First asks for a free upload slot sized to the file, then uploads the file there with
        // the access token; the result's fid becomes the file key.
        disposables.add(PathUtils.getFreeSeaWeedUploadResource(Akeychat.RecordType.ApprovalRecord, file.length())
                .flatMap(resource -> PathUtils.uploadFileToSeaweedSF(resource, file, null,
                        AppConfigManager.getInstance().getAccessToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    uploadedSignatures.put(path, result.getFid());
                    failedUploads.remove(path);
                    // Submits only when this was the last upload still waiting and none has
                    // failed. E.g. of three uploads, if the second fails, nothing is sent until
                    // that path is uploaded again and succeeds.
                    if (--pendingUploads == 0 && failedUploads.isEmpty()) {
                        submitSignatureInfoToServer(buildSignature());
                    }
                }, e -> {
                    // A failure also lowers the count, so a later retry of the same path can still
                    // bring it to 0 and lead to the submit.
                    pendingUploads--;
                    failedUploads.add(path);
                    ActivityNavigator.logRXException(e);
                    signatureFailed(e.getMessage());
                }));
    }

    /** My signature: the annotations handed over, each handwritten one with its uploaded key. */
    private String buildSignature() {
        JSONArray annotations = new JSONArray();
        for (Object o : signatureData) {
            JSONObject a = (JSONObject) o;
            JSONObject annotation = a.getJSONObject("annotation");
            JSONObject one = new JSONObject();
            one.put("type", a.getString("type"));
            // The page is copied from the annotation when there is one, else it is null.
            one.put("page", annotation == null ? null : annotation.get("page"));
            // An annotation's "annotContent" is matched against the local paths uploaded; on a
            // match its file key is added, otherwise the entry goes without "key".
            if (annotation != null && uploadedSignatures.containsKey(annotation.getString("annotContent"))) {
                one.put("key", uploadedSignatures.get(annotation.getString("annotContent")));
            }
            annotations.add(one);
        }
        JSONObject signature = new JSONObject();
        signature.put("username", me());
        signature.put("annotations", annotations);
        // E.g. user "u1" with one handwritten annotation of type "t" on page 2 uploaded as "k1"
        // gives {"username":"u1","annotations":[{"type":"t","page":2,"key":"k1"}]}.
        return signature.toJSONString();
    }

    @Override
    public void expediteApproval(String action, ArrayList<String> users) {
    /**
     * action is the operate: "notify" (expedite) or "cancel"; users are not sent.
     */
        WorkflowManager.Companion.getInstance().operateApproval(workflowId, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApprovalActionObserver(this, view.getIBaseActivity(), true, action));
    }

    @Override
    public String getSignatureAreaInfo() {
        Object areas = dataOf("signatorys");
        // This is the data's toString, so a map or list gives its own text form, which need not be
        // JSON.
        return areas == null ? null : areas.toString();
    }

    /** The approvers whose signature the approval holds ("signatures", kept by the server). */
    @Override
    public ArrayList<String> getHadSignApprovers() {
        ArrayList<String> names = new ArrayList<>();
        // Parsing "[]" gives an empty array, so no workflow or no signatures gives no names; an
        // entry without "username" adds null.
        JSONArray signatures = JSON.parseArray(obtainSignatureInfo());
        for (int i = 0; signatures != null && i < signatures.size(); i++) {
            names.add(signatures.getJSONObject(i).getString("username"));
        }
        return names;
    }

    @Override
    public ArrayList<String> getAllApprovers() {
        return workflow == null ? new ArrayList<>() : new ArrayList<>(workflow.getApprovers());
    }

    @Override
    public String obtainSignatureInfo() {
        Object signatures = dataOf("signatures");
        // A string is taken as JSON text as it is; a parsed list or map is turned back into JSON
        // with Gson.
        return signatures == null ? "[]" : signatures instanceof String ? (String) signatures : new Gson().toJson(signatures);
    }

    @Override
    public void handleSignatureData(JSONArray array) {
        // The upload bookkeeping is reset so that keys and failures from an earlier annotation
        // list don't carry over to this one.
        signatureData = array;
        uploadedSignatures.clear();
        failedUploads.clear();
    }

    /**
     * Approves with my signature (data; null when nothing was handwritten: the annotations alone).
     */
    @Override
    public void submitSignatureInfoToServer(String data) {
        // uploadSignature passes a built signature here; with null one is built now, and
        // annotations then get a key only if their file was uploaded.
        String signature = data != null ? data : buildSignature();
        status("uploading");
        disposables.add(WorkflowManager.Companion.getInstance().signApproval(workflowId, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A nonzero return code is handled as a failure, just like an error.
                    if (response.getReturnCode() != 0) {
                        signatureFailed(response.getDescription());
                        return;
                    }
                    status("done");
                    // On success the approval is removed from the pending operations by its
                    // workflow id.
                    PendingManager.getInstance().delOperationById(workflowId);
                    if (uploadSuccessHandler != null) {
                        uploadSuccessHandler.handleKV("submit_signature_result", "submit_signature_success");
                    }
                }, e -> {
                    ActivityNavigator.logRXException(e);
                    signatureFailed(e.getMessage());
                }));
    }

    private void signatureFailed(String why) {
        status("failed");
        if (uploadFailedHandler != null) {
            // The failure text falls back to "failed" when there is no message.
            uploadFailedHandler.handleKV("submit_signature_result", why == null ? "failed" : why);
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes the downloads, uploads and submits added here but keeps the container
        // usable.
        disposables.clear();
    }
}
