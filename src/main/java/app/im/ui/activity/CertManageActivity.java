package app.im.ui.activity;

import ak.im.sdk.manager.AppConfigManager;
import app.im.LayoutRes;
import app.im.ResourceIds;
import app.im.StringRes;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 证书管理: the signing certificate on this device (its id); with its PIN it can be revoked
 * (RevokeCertClickListener, after the user confirms).
 */
public class CertManageActivity extends SwipeBackActivity {

    /** The certificate to revoke and the PIN the user typed for it. */
    public static class CaData {
        public final String id;
        public final String pin;

        CaData(String id, String pin) {
            this.id = id;
            this.pin = pin;
        }
    }

    CaData caData;
    private TextView certView;
    private EditText pinEdit;
    private String certId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cert_manage);
        findViewById(ResourceIds.tv_title_back).setOnClickListener(v -> finish());
        certView = findViewById(ResourceIds.tv_content);
        pinEdit = findViewById(ResourceIds.et_pin);
        findViewById(ResourceIds.btn_revoke).setOnClickListener(v -> {
            String pin = pinEdit.getText().toString();
            if (certId == null || TextUtils.isEmpty(pin)) {
                getIBaseActivity().showToast(getString(StringRes.input_ca_pin));
                return;
            }
            caData = new CaData(certId, pin);
            getIBaseActivity().showAlertDialog(getString(StringRes.revoke_ca_confirm), new RevokeCertClickListener(this));
        });
        findViewById(ResourceIds.pin).setOnClickListener(v -> startActivity(new android.content.Intent(this, ResetPinActivity.class)));
        refresh();
    }

    /**
     * The revocation went through (ResultConsumer): told, the screen shows what is left on the
     * device, and closes when close.
     */
    void onResultSuccess(boolean close) {
        getIBaseActivity().showToast(getString(StringRes.revoke_ca_success));
        refresh();
        if (close) {
            finish();
        }
    }

    /** Shows the certificate on the device, or that there is none. */
    void refresh() {
        com.sxca.mybsdk.vo.Result r = com.sxca.mybsdk.MybApi.getCertId(this);
        certId = "0".equals(r.getResultCode()) ? r.getResultValue() : null;
        certView.setText(certId == null ? getString(StringRes.no_ca_cert) : getString(StringRes.ca_cert_x, certId));
    }
}
