package app.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ak.im.module.WorkflowData;
import ak.im.module.WorkflowDeserializer;
import ak.im.sdk.manager.AppConfigManager;
import ak.im.sdk.manager.WorkflowManager;
import ak.im.uitls.GsonHelper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.im.AppContext;
import app.im.ResourceIds;
import com.google.gson.GsonBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkflowApplyActivityTest {

    @Test
    public void requiredFieldLeftEmptyStopsTheSubmitWithItsHint() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        // A workflow definition as the server sends it, kept the way WorkflowManager keeps it.
        String define = "{\"return_code\":0,\"result_md5\":\"m1\",\"workflowdefinelist\":[{\"id\":\"leave\","
                + "\"name\":\"Leave\",\"approvetype\":\"serial\",\"fields\":[{\"id\":\"reason\",\"name\":\"Reason\","
                + "\"type\":\"textarea\",\"required\":true}]}]}";
        WorkflowData data = new GsonBuilder().registerTypeAdapter(WorkflowData.class, new WorkflowDeserializer())
                .create().fromJson(define, WorkflowData.class);
        AppConfigManager.getInstance().setSimpleData("355c8e76849fcbd9", GsonHelper.akGson().toJson(data));
        WorkflowManager.Companion.getInstance().loadWorkflowData(RuntimeEnvironment.getApplication(), false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkflowApplyActivity.class);
        intent.putExtra("purpose", "leave");
        WorkflowApplyActivity activity = Robolectric.buildActivity(WorkflowApplyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Leave", ((TextView) activity.findViewById(ResourceIds.tv_title_back)).getText().toString());

        activity.findViewById(ResourceIds.tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = activity.findViewById(ResourceIds.tv_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("Reason must not be empty", hint.getText().toString());
    }
}
