/*
 * Opens the enterprise register page and taps each of its three choices in turn. Each tap starts
 * the activity of its choice from the same register page. Certified and non-certified settle-in
 * share IntegratorJoinActivity and differ only in the upload section and the template link.
 * Joining an existing enterprise opens JoinEnterpriseActivity.
 */
package com.galrimex.zdh.intel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrimex.zdh.R;
import com.galrimex.zdh.activities.IntegratorJoinActivity;
import com.galrimex.zdh.activities.JoinEnterpriseActivity;

import org.junit.Test;

/** Job 34: the three choices lead to non-certified and certified settle-in, and to joining as staff. */
public class EnterpriseRegisterTest extends FormTestBase {

    @Test
    public void threeChoicesLeadToTheirForms() {
        // An account used only here, so no earlier company state affects which form opens.
        login("13900000034");
        Activity register = open("/tsd/enterprise/register");

        register.findViewById(R.id.enterpriseUser).performClick();
        Activity plain = start(nextStarted(register));
        assertEquals(IntegratorJoinActivity.class, plain.getClass());
        // Non-certified settle-in hides the upload section.
        assertEquals(View.GONE, plain.findViewById(R.id.alAddImgFl).getVisibility());

        register.findViewById(R.id.enterpriseAuth).performClick();
        Activity certified = start(nextStarted(register));
        assertEquals(IntegratorJoinActivity.class, certified.getClass());
        // The certified choice opens the same activity class, with the upload section and the
        // template link shown.
        assertEquals(View.VISIBLE, certified.findViewById(R.id.alAddImgFl).getVisibility());
        assertEquals(View.VISIBLE, certified.findViewById(R.id.alPubTemplate).getVisibility());

        register.findViewById(R.id.enterpriseJoin).performClick();
        // The register page stays open after each choice, so all three taps go through the same
        // page.
        assertEquals(JoinEnterpriseActivity.class, start(nextStarted(register)).getClass());
    }
}
