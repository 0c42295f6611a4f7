package im.ui.view;

import ak.im.module.TransmissionBean;
import ak.im.ui.adapter.TransmissionListAdapter;
import app.comm.Md5Utils;
import app.im.utils.PathUtils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.asim.protobuf.Akeychat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of a workflow as a download list: each one is kept under the cache folder named
 * by its url's md5, and shows as downloaded once its file is there.
 */
public class TransmissionAttachView extends TransmissionListAdapter {

    public TransmissionAttachView(Context context) {
        super(context, new ArrayList<>());
        setUpload(false);
    }

    public void initData(List<Akeychat.AttachmentInfo> attachments, JSONArray watermarkJsonArray) {
        getList().clear();
        if (attachments != null) {
            for (Akeychat.AttachmentInfo info : attachments) {
                TransmissionBean bean = new TransmissionBean();
                bean.name = info.getAttachmentName();
                bean.url = info.getAttachmentUrl();
                bean.urlMd5 = Md5Utils.MD5Encode(bean.url);
                bean.localPath = PathUtils.getGlobalCachePath() + bean.urlMd5 + File.separator + bean.name;
                bean.status = new File(bean.localPath).exists() ? TransmissionBean.DOWNLOAD_COMPLETE : TransmissionBean.UNDOWNLOAD;
                getList().add(bean);
            }
        }
        notifyDataSetChanged();
    }
}
