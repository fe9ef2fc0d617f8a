/*
 * INTE applies to a published purchase, which the backend then shelves. Clicking the clickable
 * span of the top-bar tip, then the call button, must start ACTION_DIAL with the owner's number.
 * After the shelving is lifted and INTE accepts, the contact-agent button dials the agent's
 * number. dials taps the call button and checks the next started intent.
 */
package com.galrimex.zdh.purchase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galrimex.zdh.R;

import org.junit.Test;

/** Job 23: an integrator contacts the owner of a shelved purchase (the number fetched from the backend) and the project agent; the dialer gets the number. */
public class ContactTest extends PurchaseTestBase {

    void dials(Activity detail, String phone) {
        tap(detail, "呼叫");
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes in a tel: URI as the intent's data.
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void integratorCallsTheOwnerOfAShelvedPurchaseAndTheAgent() {
        String id = publish();
        login(INTE);
        call("v2/purchase-buyers/pur-apply", "{\"projectId\":\"" + id + "\"}");
        // Shelving is set directly on the backend, so the next opened detail shows the shelved
        // tip.
        backend.shelve(id, true);
        Activity detail = openDetail(id);
        TextView tips = detail.findViewById(R.id.topBarShelveTv);
        assertEquals("请主动联系需求方推动项目重启", tips.getText().toString());
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        dials(detail, "13800000001");

        backend.shelve(id, false);
        // Acceptance only happens after shelving is lifted.
        call("v2/purchase-buyers/confirm-accept", "{\"projectId\":\"" + id + "\",\"casePlanCompleteTime\":\"2030-01-31\"}");
        Activity accepted = openDetail(id);
        tap(accepted, "联系经纪人");
        dials(accepted, "4008001688");
    }
}
