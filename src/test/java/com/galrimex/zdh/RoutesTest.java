/*
 * Loads the tsd group's generated route table and navigates to each route through ARouter, with a
 * probe extra that carries the route's path. An activity route must start its destination class
 * with the probe intact and must survive being created. A fragment route must return an instance
 * of its destination whose arguments hold the probe. Failures are collected rather than thrown, so
 * one run reports every broken route.
 */
package com.galrimex.zdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$tsd;

import com.galrimex.zdh.data.model.Demand;
import com.galrimex.zdh.data.model.TsdMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Every route of the table resolves through ARouter: activities start with their extras, fragments come back with their arguments. */
public class RoutesTest extends AppTestBase {

    @Test
    public void everyRouteResolves() {
        // A TreeMap keeps the routes in path order, so the run and the failure report come out in
        // a stable order.
        Map<String, RouteMeta> table = new TreeMap<>();
        new ARouter$$Group$$tsd().loadInto(table);
        // Pins the table at 71 routes, so adding or removing a route means changing this number.
        assertEquals(71, table.size());
        List<String> failed = new ArrayList<>();
        for (Map.Entry<String, RouteMeta> route : table.entrySet()) {
            try {
                Postcard postcard = ARouter.getInstance().build(route.getKey()).withString("probe", route.getKey());
                // the two routes whose screens need a Serializable extra get one
                Map<String, Integer> params = route.getValue().getParamsType();
                if (params != null && params.containsKey("demand")) postcard.withSerializable("demand", new Demand());
                if (params != null && params.containsKey("message")) postcard.withSerializable("message", new TsdMessage());
                Object result = postcard.navigation();
                if (route.getValue().getType() == RouteType.ACTIVITY) {
                    // The intent ARouter started must name the route's destination class.
                    Intent started = nextStarted(null);
                    assertNotNull(started);
                    assertEquals(route.getValue().getDestination().getName(), started.getComponent().getClassName());
                    assertEquals(route.getKey(), started.getStringExtra("probe"));
                    Activity activity = start(started);
                    assertNotNull(activity);
                } else {
                    assertTrue(route.getValue().getDestination().isInstance(result));
                    assertEquals(route.getKey(), ((Fragment) result).getArguments().getString("probe"));
                }
            } catch (Throwable e) {
                failed.add(route.getKey() + ": " + e);
            }
        }
        // On failure, the message lists each failed path with its error, one per line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
