/*
 * Bundles four unrelated jobs behind seven untyped Object fields, and which constructor built the
 * object decides what each field holds. The jobs are listing and opening cameras, mapping chart
 * coordinates, flattening a graph of logic blocks into a flow list, and building auth request
 * data. Every method casts the fields back to the types one constructor stored, so a method works
 * only on an instance made by the matching constructor. For the flow graph, buildFlowList resets
 * the output list, the visited list and two stacks. It then calls walkBackward from the START
 * block, which recurses through children and appends flow items, inverted decisions from
 * invertCondition and end nodes from createEndNode. The chart methods chain three matrices in one
 * fixed order forward and in the reverse order backward, and the camera constructor filters camera
 * ids once for createCamera and getCameraInfo to reuse.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.B5_2;
import com.google.android.gms.internal.firebase_auth_api.P4_2;
import com.google.android.gms.internal.firebase_auth_api.Q4_2;
import com.google.android.gms.internal.firebase_auth_api.T0_2;
import com.google.android.gms.internal.firebase_auth_api.U1_2;
import com.google.android.gms.internal.firebase_auth_api.Y4_2;
import com.google.android.gms.internal.firebase_auth_api.n5_2;
import com.google.android.gms.internal.mlkit_vision_face.V2_2;
import com.google.android.gms.internal.mlkit_vision_face.m0_2;
import com.google.android.gms.internal.mlkit_vision_face.n0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import camera.CameraDetails;
import camera.CameraHandle;
import camera.DelayedTask;

import app.flow.LogicBlock;
import app.flow.NodeType;

import cameracore.CameraChooser;
import cameracore.CameraNotAvailableException;
import cameracore.DelayedAction;

import coordination.CameraOpenCoordinator;

import app.bluetooth.receiver.UiHelper;
import app.board.Draggable;
import app.connection.CameraManagerImpl;
import app.graph.ui.StringHelpers;
import app.state.AppState;

import chartutils.ChartState;
import chartutils.DataPoint;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndType;
import com.quavovex.bisoftsuite.utility.Stack2;

import registration.TokenInfo;
import registration.RegistrationStatus;

import requests.UpdateTask;

import firebase.FirebaseAppContext;

import keys.ApiKeyProvider;

import authconfig.AuthClientConfig;

/**
 * The zza method is the Q4_2 implementation. It serialises the fields set up by the no-argument
 * constructor.
 */
public final class CameraFlowHelper implements Q4_2 {
    /**
     * Holds B5_2 attribute names for zza, the REPEAT flag for the flow walk, the float[2] scratch
     * buffer for mapPoint, the DelayedTask for cameras, the token creation time, or the string
     * passed to buildUrl, depending on the constructor.
     */
    public Object extra;
    /**
     * Holds B5_2 provider names for zza, the per-id CameraDetails map, a spare chart Matrix, the
     * lazily built AuthClientConfig, the list of recorded REPEAT end nodes, or a token string.
     */
    public Object cache;
    /**
     * Holds the flow output list, the chart offset matrix, the camera config object, a
     * RegistrationStatus, or the display name written by zza.
     */
    public Object registrationStatus;
    /**
     * Holds the stack of open IF and LOOP blocks, a float[1], the camera compat object, the
     * ApiKeyProvider, or the password written by zza.
     */
    public Object compat;
    /**
     * Holds the stack of pending REPEAT blocks, the scratch matrix for inverse mapping, the
     * filtered camera id list, the FirebaseAppContext, a Long expiry, or the photo URL.
     */
    public Object ids;
    /**
     * Holds the list of LogicBlocks to flatten, the value-to-pixel chart matrix, the
     * CameraOpenCoordinator, a P4_2 request builder, or the id token.
     */
    public Object matrix;
    /**
     * Holds the list of already followed connections, the ChartState, the camera state registry,
     * or the email written by zza.
     */
    public Object target;

    /**
     * Creates the two B5_2 holders that zza dereferences without a null check. The other fields
     * stay null, and zza leaves null fields out of its JSON.
     */
    public CameraFlowHelper() {
        this.extra = new B5_2(null);
        this.cache = new B5_2(null);
    }

    /**
     * Flow-graph setup: matrix holds the blocks and the REPEAT flag starts false. buildFlowList
     * creates the remaining working fields.
     */
    public CameraFlowHelper(ArrayList matrix) {
        this.extra = Boolean.FALSE;
        this.matrix = matrix;
    }

    /**
     * Chart setup: matrix is the value matrix, registrationStatus the offset matrix, ids a scratch
     * matrix for inversion and extra a two-float buffer reused by mapPoint.
     */
    public CameraFlowHelper(ChartState chartState) {
        this.matrix = new Matrix();
        this.registrationStatus = new Matrix();
        this.compat = new float[1];
        this.ids = new Matrix();
        this.extra = new float[2];
        this.cache = new Matrix();
        new Matrix();
        this.target = chartState;
    }

    /**
     * Builds the list of usable camera ids once. Errors of type f_2 are converted through n0_2.a
     * and CameraNotAvailableException is wrapped, so callers see only DelayedAction.
     */
    public CameraFlowHelper(Context context, androidx.camera.core.impl.b cameraConfig, CameraChooser cameraSelector) throws DelayedAction {
        java.util.HashMap hashMap = new java.util.HashMap();
        // The cache map and compat object must be assigned before the selector loop below, because
        // getCameraInfo reads both fields.
        this.cache = hashMap;
        this.registrationStatus = cameraConfig;
        androidx.camera.camera2.internal.compat.z_2 compatCamera = androidx.camera.camera2.internal.compat.z_2.a(context, cameraConfig.b);
        this.compat = compatCamera;
        this.extra = DelayedTask.getInstance(context);
        ArrayList list;
        try {
            list = new ArrayList();
            CameraManagerImpl manager = compatCamera.a;
            String[] cameraIdList;
            try {
                cameraIdList = ((CameraManager) manager.cameraManager).getCameraIdList();
            } catch (CameraAccessException e) {
                throw androidx.camera.camera2.internal.compat.f_2.toCameraAccessExceptionCompat(e);
            }
            List list1 = Arrays.asList(cameraIdList);
            // With no selector, every id the CameraManager reports goes on to the capability
            // check.
            if (cameraSelector == null) {
                for (int i = 0; i < list1.size(); i++) {
                    String cameraId = (String) list1.get(i);
                    list.add(cameraId);
                }
            } else {
                String has_prop_string = null;
                try {
                    // Any id equal to the value returned here is left out before filtering. If the
                    // call throws IllegalStateException the value stays null, no id equals null,
                    // and nothing is excluded.
                    has_prop_string = m0_2.a(compatCamera, cameraSelector.getCriteria(), list1);
                } catch (IllegalStateException e) {
                }
                ArrayList list2 = new ArrayList();
                for (int i = 0; i < list1.size(); i++) {
                    String cameraId = (String) list1.get(i);
                    if (!cameraId.equals(has_prop_string)) {
                        CameraDetails cameraInfo = this.getCameraInfo(cameraId);
                        list2.add(cameraInfo);
                    }
                }
                // The remaining ids are wrapped as CameraDetails and passed through
                // cameraSelector.filter, and only the entries it returns are kept.
                Iterator iterator = cameraSelector.filter(list2).iterator();
                while (iterator.hasNext()) {
                    list.add(((androidx.camera.core.impl.v_2) iterator.next()).c());
                }
            }
        } catch (androidx.camera.camera2.internal.compat.f_2 e2) {
            throw new DelayedAction(n0_2.a(e2));
        } catch (CameraNotAvailableException e3) {
            throw new DelayedAction(e3);
        }
        ArrayList arrayList = new ArrayList();
        int i2 = 0;
        while (i2 < list.size()) {
            String cameraId = (String) list.get(i2);
            // Ids "0" and "1" skip the capability check. Under the robolectric build fingerprint
            // every id is accepted.
            if (cameraId.equals("0") || cameraId.equals("1")) {
                arrayList.add(cameraId);
            } else if ("robolectric".equals(Build.FINGERPRINT)) {
                arrayList.add(cameraId);
            } else {
                int[] capabilities = null;
                try {
                    // Any other id is kept only if its capability array contains 0. A null array
                    // leaves the flag false, so that camera is dropped and logged.
                    capabilities = (int[]) ((androidx.camera.camera2.internal.compat.z_2) this.compat).b(cameraId).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                } catch (androidx.camera.camera2.internal.compat.f_2 e4) {
                    throw new DelayedAction(n0_2.a(e4));
                }
                // Capability 0 is REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
                boolean backwardCompatible = false;
                if (capabilities != null) {
                    int length = capabilities.length;
                    int j = 0;
                    while (true) {
                        if (j >= length) {
                            break;
                        }
                        if (capabilities[j] == 0) {
                            backwardCompatible = true;
                            break;
                        }
                        j++;
                    }
                }
                if (backwardCompatible) {
                    arrayList.add(cameraId);
                } else {
                    V2_2.a("Camera2CameraFactory", "Camera " + cameraId + " is filtered out because its capabilities do not contain REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE.");
                }
            }
            i2++;
        }
        this.ids = arrayList;
        // The coordinator and the A_2 registry built over it are shared by every CameraHandle that
        // createCamera returns. The registry is also added to the coordinator's listeners.
        CameraOpenCoordinator coordinator = new CameraOpenCoordinator((androidx.camera.camera2.internal.compat.z_2) this.compat);
        this.matrix = coordinator;
        androidx.camera.core.impl.A_2 stateRegistry = new androidx.camera.core.impl.A_2(coordinator);
        this.target = stateRegistry;
        coordinator.listeners.add(stateRegistry);
    }

    /**
     * Copies port and both port values into a fresh component and swaps the condition: '<' becomes
     * '>', '>' becomes '<', '=' becomes '!', '!' becomes '=' and '?' becomes '@'.
     */
    public static DecisionComponent invertCondition(DecisionComponent decisionComponent) {
        DecisionComponent decisionComponent2 = new DecisionComponent();
        decisionComponent2.setPort(decisionComponent.getPort());
        decisionComponent2.setPortValue(decisionComponent.getPortValue());
        decisionComponent2.setSecondPortValue(decisionComponent.getPortSecondValue());
        char condition = decisionComponent.getCondition();
        if (condition != '!') {
            switch (condition) {
                case '<':
                    decisionComponent2.setCondition('>');
                    return decisionComponent2;
                case '=':
                    decisionComponent2.setCondition('!');
                    return decisionComponent2;
                case '>':
                    decisionComponent2.setCondition('<');
                    return decisionComponent2;
                case '?':
                    decisionComponent2.setCondition('@');
                    return decisionComponent2;
                // Any other character leaves the copy with whatever condition a new
                // DecisionComponent starts with.
                default:
                    return decisionComponent2;
            }
        }
        decisionComponent2.setCondition('=');
        return decisionComponent2;
    }

    /**
     * Requires registrationStatus, ids (expiry) and extra (creation time). The names of missing
     * fields are collected in that order, so a missing status and expiry gives "Missing required
     * properties: registrationStatus expiresInSecs".
     */
    public TokenInfo buildTokenInfo() {
        String missing = "";
        if ((RegistrationStatus) this.registrationStatus == null) {
            missing = " registrationStatus";
        }
        if ((Long) this.ids == null) {
            missing = missing.concat(" expiresInSecs");
        }
        if ((Long) this.extra == null) {
            missing = UiHelper.concat(missing, " tokenCreationEpochInSecs");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TokenInfo((String) this.matrix, (RegistrationStatus) this.registrationStatus, (String) this.target, (String) this.compat, (Long) this.ids, (Long) this.extra, (String) this.cache);
    }

    /**
     * Only ids kept by the constructor's filtering are accepted. Each handle gets the cached
     * CameraDetails and the shared coordinator, registry, compat object and DelayedTask.
     */
    public CameraHandle createCamera(String cameraId) throws CameraNotAvailableException {
        // An id the device reports but the constructor dropped, for example one without capability
        // 0, is rejected here as well.
        if (!((ArrayList) this.ids).contains(cameraId)) {
            throw new IllegalArgumentException("The given camera id is not on the available camera id list.");
        }
        CameraDetails cameraInfo = this.getCameraInfo(cameraId);
        androidx.camera.core.impl.b config = (androidx.camera.core.impl.b) this.registrationStatus;
        Executor executor = config.a;
        CameraOpenCoordinator block = (CameraOpenCoordinator) this.matrix;
        androidx.camera.core.impl.A_2 fallback = (androidx.camera.core.impl.A_2) this.target;
        androidx.camera.camera2.internal.compat.z_2 compatCamera = (androidx.camera.camera2.internal.compat.z_2) this.compat;
        Handler handler = config.b;
        DelayedTask delayedTask = (DelayedTask) this.extra;
        return new CameraHandle(compatCamera, cameraId, cameraInfo, block, fallback, executor, handler, delayedTask);
    }

    public CameraDetails getCameraInfo(String cameraId) throws CameraNotAvailableException {
        HashMap cameraMap = (HashMap) this.cache;
        try {
            CameraDetails cameraInfo = (CameraDetails) cameraMap.get(cameraId);
            // The first request for an id builds its CameraDetails and stores it, and later calls
            // return that same instance. The constructor's selector loop may already have filled
            // this map.
            if (cameraInfo == null) {
                cameraInfo = new CameraDetails(cameraId, (androidx.camera.camera2.internal.compat.z_2) this.compat);
                cameraMap.put(cameraId, cameraInfo);
            }
            return cameraInfo;
        } catch (androidx.camera.camera2.internal.compat.f_2 e) {
            // An f_2 raised while building details is rethrown as the result of n0_2.a.
            throw n0_2.a(e);
        }
    }

    /**
     * Chooses the end marker for the block that owns the current branch. No block gives FINISH,
     * LOOP gives LOOP and IF gives DECISION; any other block defers to the block on top of the
     * compat stack.
     */
    public EndNode createEndNode(LogicBlock logicBlock) {
        EndNode end = new EndNode();
        // Creating any end node clears the REPEAT flag. buildFlowList applies the recorded REPEAT
        // end type only if no end node was created after walkBackward set the flag.
        this.extra = Boolean.FALSE;
        end.setSubtype(EndType.FINISH);
        if (logicBlock == null) {
            return end;
        }
        NodeType type = logicBlock.type;
        if (type == NodeType.LOOP) {
            end.setSubtype(EndType.LOOP);
            return end;
        }
        if (type == NodeType.IF) {
            end.setSubtype(EndType.DECISION);
            return end;
        }
        if (((Stack2) this.compat).size() > 0) {
            return this.createEndNode((LogicBlock) ((Stack2) this.compat).peek());
        }
        return end;
    }

    /**
     * Runs the pixel point backward through all three matrices into dataPoints. It goes through
     * the shared extra buffer, so each call overwrites the previous values in it.
     */
    public void mapPoint(float src1, float src2, DataPoint dataPoints) {
        float[] temp = (float[])extra;
        temp[0] = src1;
        temp[1] = src2;
        inverseMapPoints(temp);
        dataPoints.x = temp[0];
        dataPoints.y = temp[1];
    }

    /**
     * Each call starts with a new output list, visited list and both stacks, so earlier results
     * are not reused. The result is the same list object stored in registrationStatus.
     */
    public ArrayList buildFlowList() {
        EndNode end = null;
        this.registrationStatus = new ArrayList();
        this.target = new ArrayList();
        this.compat = new Stack2();
        this.ids = new Stack2();
        Iterator keys = ((ArrayList)this.matrix).iterator();
        LogicBlock logicBlock;
        // Picks the first block of type START in list order. The walk below reads that block's
        // type, so the list is expected to contain one.
        do {
            if (!keys.hasNext()) {
                logicBlock = null;
                break;
            }
            logicBlock = (LogicBlock)keys.next();
        } while (logicBlock.type != NodeType.START);
        walkBackward(logicBlock);
        boolean isLoop = false;

        if ((ArrayList) this.registrationStatus != null) {

            if (((ArrayList) this.registrationStatus).size() > 0) {

                end = new EndNode();
                end = (EndNode) StringHelpers.getFromEnd(1, (ArrayList) this.registrationStatus);
                isLoop = end.getEndType().equals(EndType.LOOP);

            }

            // When the last item of the flow is a LOOP end node, its subtype becomes FINISH and it
            // is written back into the last slot.
            if (((ArrayList) this.registrationStatus).size() > 0 && isLoop) {

                ((EndNode) end).setSubtype(EndType.FINISH);

                ((ArrayList) this.registrationStatus).set(((ArrayList) this.registrationStatus).size() - 1, (EndNode) end);

            }

            // This step needs the flag set by walkBackward when it closed a REPEAT block.
            // AppState.lastEndType then decides whether the last item becomes STOP, END or REPEAT.
            if (((boolean) this.extra) && ((ArrayList) this.registrationStatus).size() > 0) {
                if (AppState.lastEndType != "") {
                    if (AppState.lastEndType.equals("Stop")) {
                        end = new EndNode();

                        end = (EndNode) StringHelpers.getFromEnd(1, (ArrayList) this.registrationStatus);

                        ((EndNode) end).setSubtype(EndType.STOP);

                        ((ArrayList) this.registrationStatus).set(((ArrayList) this.registrationStatus).size() - 1, (EndNode) end);
                    }

                    if (AppState.lastEndType.equals("END")) {

                        end = new EndNode();

                        end = (EndNode) StringHelpers.getFromEnd(1, (ArrayList) this.registrationStatus);

                        ((EndNode) end).setSubtype(EndType.END);

                        ((ArrayList) this.registrationStatus).set(((ArrayList) this.registrationStatus).size() - 1, (EndNode) end);

                    }

                    if (AppState.lastEndType.equals("REPEAT")) {
                        end = new EndNode();

                        end = (EndNode) StringHelpers.getFromEnd(1, (ArrayList) this.registrationStatus);

                        ((EndNode) end).setSubtype(EndType.REPEAT);

                        ((ArrayList) this.registrationStatus).set(((ArrayList) this.registrationStatus).size() - 1, (EndNode) end);

                    }
                }
            }
        }
        return (ArrayList) registrationStatus;

    }

    /**
     * Applies the same order as mapPoints2: value matrix, then the ChartState touch matrix, then
     * the offset matrix.
     */
    public void transformPath(Path out) {
        out.transform((Matrix) matrix);
        out.transform(((ChartState) target).touchMatrix);
        out.transform((Matrix) registrationStatus);
    }

    /**
     * Undoes mapPoints2 by applying the inverses in reverse order: offset, then touch, then value.
     * The single ids matrix is reused as scratch for each inverse.
     */
    public void inverseMapPoints(float[] points2) {
        Matrix tmp = (Matrix)ids;
        tmp.reset();
        ((Matrix)registrationStatus).invert(tmp);
        tmp.mapPoints(points2);
        ((ChartState)target).touchMatrix.invert(tmp);
        tmp.mapPoints(points2);
        ((Matrix)matrix).invert(tmp);
        tmp.mapPoints(points2);
    }

    /**
     * Converts chart values to pixels in place. The value matrix runs first, so the touch and
     * offset matrices act on already scaled points.
     */
    public void mapPoints2(float[] points) {
        Matrix matrix = (Matrix)this.matrix;
        matrix.mapPoints(points);
        ((ChartState)this.target).touchMatrix.mapPoints(points);
        ((Matrix)this.registrationStatus).mapPoints(points);
    }

    /**
     * Rebuilds the offset matrix as a pure translation to the content rectangle's left and bottom
     * edges.
     */
    public void resetTransform() {
        Matrix matrix = (Matrix)this.registrationStatus;
        matrix.reset();
        ChartState chartState = (ChartState)this.target;
        RectF rectF = chartState.contentRect;
        float f = rectF.left;
        float f2 = chartState.chartHeight;
        float bottom = rectF.bottom;
        // The y term simplifies to bottom. For example, chartHeight 500 and bottom 450 give a
        // translation of (left, 450).
        matrix.postTranslate(f, f2 - (f2 - bottom));
    }

    /**
     * The x scale is the content width divided by deltaX and the y scale is the content height
     * divided by deltaY. For example, width 200 and deltaX 50 give 4, so x 35 with xChartMin 10
     * maps to (35 - 10) * 4 = 100.
     */
    public void updateTransform(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        ChartState chartState = (ChartState)this.target;
        float height = chartState.contentRect.width();
        float f = height / deltaX;
        float height2 = chartState.contentRect.height();
        float f2 = height2 / deltaY;
        // A zero delta with a non-zero size gives an infinite scale. It is replaced by 0, which
        // collapses that axis instead of producing infinite coordinates.
        if (Float.isInfinite(f)) {
            f = 0.0f;
        }
        if (Float.isInfinite(f2)) {
            f2 = 0.0f;
        }
        Matrix matrix = (Matrix)this.matrix;
        matrix.reset();
        // The translation moves (xChartMin, yChartMin) to the origin before scaling. The negative
        // y scale makes larger values go up the screen, and resetTransform's offset then moves the
        // origin to the bottom-left of the content.
        matrix.postTranslate(-xChartMin, -yChartMin);
        matrix.postScale(f, -f2);
    }

    /**
     * Rejects null so that buildTokenInfo's required-field check can pass for this property.
     */
    public void setRegistrationStatus(RegistrationStatus registrationStatus) {
        if (registrationStatus != null) {
            this.registrationStatus = registrationStatus;
        } else {
            throw new NullPointerException("Null registrationStatus");
        }
    }

    /**
     * Appends the block's flow item and recurses into each connected block not yet visited. Unlike
     * walkBackward, it pops the compat stack each time a branch is closed with an end node.
     */
    public void walkForward(LogicBlock logicBlock) {
        DecisionComponent decisionComponent;

        ((ArrayList) this.registrationStatus).add(logicBlock.flow);

        // Decision blocks are pushed twice, once per branch
        if (logicBlock.type == NodeType.IF || logicBlock.type == NodeType.LOOP) {
            ((Stack2) this.compat).push(logicBlock);

            if (logicBlock.type == NodeType.IF) {
                ((Stack2) this.compat).push(logicBlock);
            }
        }

        LinkedList nodes1 = logicBlock.children;

        for (Draggable node : (LinkedList<Draggable>) nodes1) {
            // target records every connection already followed, so each connection is traversed
            // once even when blocks link back in a cycle.
            if (!((ArrayList) target).contains(node.getListener())) {

                // A child with no connection ends a branch. For the child at index 2 of an IF, the
                // inverted condition is written first, then the end node for the top of the stack.
                if (node.getListener() == null) {
                    if (logicBlock.type == NodeType.IF && nodes1.indexOf(node) == 2) {
                        decisionComponent = invertCondition((DecisionComponent) logicBlock.flow);
                        ((ArrayList) this.registrationStatus).add(decisionComponent);
                    }
                    EndNode endNode = createEndNode((LogicBlock) ((Stack2) this.compat).peek());
                    if (((Stack2) this.compat).peek() != null) {
                        ((Stack2) this.compat).pop();

                    }
                    ((ArrayList) this.registrationStatus).add(endNode);
                    continue;
                }

                // A connection whose start and end are both this block leads nowhere new and is
                // skipped.
                if (node.getListener().start.createItem().equals(logicBlock) && node.getListener().end.createItem().equals(logicBlock)) {
                    continue;
                }

                // The walk follows whichever end of the connection is not this block, so the start
                // check and the end check may both run.
                if (!node.getListener().start.createItem().equals(logicBlock)) {
                    ((ArrayList) target).add(node.getListener());
                    if (logicBlock.type == NodeType.IF) {
                        // The inverted condition is emitted only while this IF is still on top of
                        // the stack, meaning its entries have not yet been consumed by a closed
                        // branch.
                        if (nodes1.indexOf(node) == 2 && logicBlock.equals(((Stack2) this.compat).peek())) {
                            decisionComponent = invertCondition((DecisionComponent) logicBlock.flow);
                            ((ArrayList) this.registrationStatus).add(decisionComponent);
                        }
                    }

                    this.walkForward((LogicBlock) node.getListener().start.createItem());
                }

                if (!node.getListener().end.createItem().equals(logicBlock)) {
                    ((ArrayList) target).add(node.getListener());
                    if (logicBlock.type == NodeType.IF) {
                        if (nodes1.indexOf(node) == 2 && logicBlock.equals(((Stack2) this.compat).peek())) {
                            decisionComponent = invertCondition((DecisionComponent) logicBlock.flow);
                            ((ArrayList) this.registrationStatus).add(decisionComponent);
                        }
                    }

                    this.walkForward((LogicBlock) node.getListener().end.createItem());
                }
            }
        }
    }

    /**
     * Works like walkForward but also tracks REPEAT blocks on the ids stack. After each connected
     * child it may append the pending REPEAT's end node. An empty slot here does not pop the
     * compat stack.
     */
    public void walkBackward(LogicBlock logicBlock) {
        DecisionComponent decisionComponent;
        // A REPEAT block adds no flow item of its own; its end node is appended later, after one
        // of its connected children.
        if (logicBlock.type != NodeType.REPEAT) {
            ((ArrayList) this.registrationStatus).add(logicBlock.flow);
        }

        // Decision blocks are pushed twice, once per branch
        if (logicBlock.type == NodeType.IF || logicBlock.type == NodeType.LOOP) {
            ((Stack2) this.compat).push(logicBlock);
            if (logicBlock.type == NodeType.IF) {
                ((Stack2) this.compat).push(logicBlock);
            }
        }

        if (logicBlock.type == NodeType.REPEAT) {
            ((Stack2) this.ids).push(logicBlock);
        }
        LinkedList nodes1 = logicBlock.children;

        for (Draggable node : (LinkedList<Draggable>) nodes1) {
            if (!((ArrayList) target).contains(node.getListener())) {
                if (node.getListener() == null) {
                    if (logicBlock.type == NodeType.IF && nodes1.indexOf(node) == 2) {
                        decisionComponent = invertCondition((DecisionComponent) logicBlock.flow);
                        ((ArrayList) this.registrationStatus).add(decisionComponent);
                    }
                    EndNode endNode = createEndNode((LogicBlock) ((Stack2) this.compat).peek());

                    ((ArrayList) this.registrationStatus).add(endNode);
                    continue;
                }
                // The body runs unless both ends of the connection are this block.
                if (!node.getListener().start.createItem().equals(logicBlock) || !node.getListener().end.createItem().equals(logicBlock)) {

                    if (!node.getListener().start.createItem().equals(logicBlock)) {
                        ((ArrayList) target).add(node.getListener());
                        if (logicBlock.type == NodeType.IF) {
                            if (nodes1.indexOf(node) == 2 && logicBlock.equals(((Stack2) this.compat).peek())) {
                                decisionComponent = invertCondition((DecisionComponent) logicBlock.flow);

                                ((ArrayList) this.registrationStatus).add(decisionComponent);

                                // After the inverted condition, two stack entries are removed when
                                // the stack holds more than two, otherwise one. For example, a
                                // size of 3 drops to 1 and a size of 2 drops to 1.
                                if (((Stack2) this.compat).peek() != null) {
                                    if (((Stack2) this.compat).size() > 2) {
                                        ((Stack2) this.compat).pop();

                                        ((Stack2) this.compat).pop();

                                    } else {
                                        ((Stack2) this.compat).pop();
                                    }
                                }

                            }
                        }

                        if (logicBlock.type == NodeType.IF) {
                            if (nodes1.indexOf(node) == 1) {
                                ((Stack2) this.compat).peek();
                            }
                        }

                        this.walkBackward((LogicBlock) node.getListener().start.createItem());

                    }

                    if (!node.getListener().end.createItem().equals(logicBlock)) {

                        ((ArrayList) target).add(node.getListener());

                        if (logicBlock.type == NodeType.IF) {
                            if (nodes1.indexOf(node) == 2 && logicBlock.equals(((Stack2) this.compat).peek())) {
                                decisionComponent = invertCondition((DecisionComponent) logicBlock.flow);

                                ((ArrayList) this.registrationStatus).add(decisionComponent);

                                if (((Stack2) this.compat).peek() != null) {
                                    if (((Stack2) this.compat).size() > 2) {
                                        ((Stack2) this.compat).pop();

                                        ((Stack2) this.compat).pop();

                                    } else {
                                        ((Stack2) this.compat).pop();
                                    }
                                }
                            }
                        }
                        this.walkBackward((LogicBlock) node.getListener().end.createItem());
                    }
                }

                // This runs for every child that has a connection, including skipped
                // self-connections, once any recursion for that child has returned.
                LogicBlock propertyValue = (LogicBlock) ((Stack2) this.compat).peek();

                new EndNode();
                EndNode endNode;

                // A pending repeat block closes here with the end node it carries
                if (((Stack2) this.ids).peek() != null) {

                    // The pending REPEAT block's flow item is used as the end node and changed in
                    // place. extra is set so that buildFlowList applies the recorded end type
                    // afterwards.
                    endNode = (EndNode) ((LogicBlock) ((Stack2) this.ids).peek()).flow;

                    this.extra = Boolean.TRUE;

                    this.cache = new ArrayList();

                    // For END, STOP and REPEAT, the node is stored and its type string is saved in
                    // AppState.lastEndType before setSubtype runs below. cache is replaced first,
                    // so it holds at most one node.
                    if (endNode.getEndType() == EndType.END) {
                        ((ArrayList) cache).add(endNode);

                        AppState.lastEndType = endNode.getEndType().toString();

                        Log.d("last_end_str", "setEnd: " + AppState.lastEndType);
                    }

                    if (endNode.getEndType() == EndType.STOP) {
                        ((ArrayList) cache).add(endNode);
                        AppState.lastEndType = endNode.getEndType().toString();

                        Log.d("last_end_str", "setEnd: " + AppState.lastEndType);
                    }

                    if (endNode.getEndType() == EndType.REPEAT) {
                        ((ArrayList) cache).add(endNode);
                        AppState.lastEndType = endNode.getEndType().toString();

                        Log.d("last_end_str", "setEnd: " + AppState.lastEndType);
                    }

                    ((EndNode) endNode).setSubtype(EndType.FINISH);

                    // The top of the compat stack picks the subtype: an empty stack keeps FINISH,
                    // LOOP gives LOOP and IF gives DECISION. The REPEAT entry is popped in every
                    // case.
                    if (propertyValue == null) {
                        ((Stack2) this.ids).pop();
                    } else {
                        switch (propertyValue.type) {
                            case LOOP:
                                ((EndNode) endNode).setSubtype(EndType.LOOP);

                                ((Stack2) this.ids).pop();
                                break;
                            case IF:
                                ((EndNode) endNode).setSubtype(EndType.DECISION);

                                ((Stack2) this.ids).pop();
                                break;

                            // With any other block on top, the REPEAT is popped but no end node is
                            // appended.
                            default:
                                ((Stack2) this.ids).pop();

                                endNode = null;
                                break;
                        }
                    }
                } else {
                    endNode = null;
                }

                if (endNode != null) {
                    ((ArrayList) this.registrationStatus).add(endNode);

                }

            }

        }
    }

    /**
     * Builds the "/getAccountInfo" URL from the P4_2 in matrix and the string in extra. It hands
     * the URL, request, callback, the n5_2 response class and the builder's client config to
     * U1_2.n.
     */
    public void requestAccountInfo(T0_2 request, Y4_2 callback) {
        UpdateTask updateTask = (P4_2) this.matrix;
        U1_2.n(updateTask.buildUrl("/getAccountInfo", (String) this.extra), request, callback, n5_2.class, (AuthClientConfig) updateTask.clientConfig);
    }

    /**
     * Builds the client config on first use and returns the same object afterwards. The API key
     * and app context come from compat and ids.
     */
    public AuthClientConfig getAuthClient() {
        if (((AuthClientConfig) this.cache) == null) {
            String apiKey = ((ApiKeyProvider) this.compat).getApiKey();
            FirebaseAppContext context = (FirebaseAppContext) this.ids;
            // The app context is checked with ensureActive before its Context is read.
            context.ensureActive();
            Context context2 = context.context;
            this.cache = new AuthClientConfig(context2, context, apiKey);
        }
        return (AuthClientConfig) this.cache;
    }

    /**
     * Builds the request body: returnSecureToken is always true. Each list and string field is
     * added only when it is non-empty or non-null.
     */
    @Override
    public String zza() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("returnSecureToken", true);
        // Provider names to delete come from the B5_2 in cache, and the key is omitted when that
        // list is empty.
        B5_2 deleteProviders = (B5_2) this.cache;
        if (!deleteProviders.y.isEmpty()) {
            List<String> stringList = deleteProviders.y;
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < stringList.size(); i++) {
                jsonArray.put(stringList.get(i));
            }
            jsonObject.put("deleteProvider", jsonArray);
        }
        List<String> stringList2 = ((B5_2) this.extra).y;
        int size = stringList2.size();
        int[] intArray = new int[size];
        // Maps each attribute name to the numeric code sent in deleteAttribute
        for (int index = 0; index < stringList2.size(); index++) {
            String str = (String) stringList2.get(index);
            int attributeKind = -1;
            switch (str) {
                case "DISPLAY_NAME":
                    attributeKind = 1;
                    break;
                case "EMAIL":
                    attributeKind = 0;
                    break;
                case "PHOTO_URL":
                    attributeKind = 3;
                    break;
                case "PASSWORD":
                    attributeKind = 2;
                    break;
            }
            // The name is turned into a kind and then into a code: EMAIL gives 1, DISPLAY_NAME 2,
            // PHOTO_URL 4 and PASSWORD 5. An unrecognised name keeps kind -1 and is sent as 0.
            int attributeCode = 2;
            if (attributeKind != 0) {
                if (attributeKind != 1) {
                    attributeCode = attributeKind != 2 ? attributeKind != 3 ? 0 : 4 : 5;
                }
            } else {
                attributeCode = 1;
            }
            intArray[index] = attributeCode;
        }
        if (size > 0) {
            JSONArray attributeArray = new JSONArray();
            for (int j = 0; j < size; j++) {
                attributeArray.put(intArray[j]);
            }
            jsonObject.put("deleteAttribute", attributeArray);
        }
        // The optional strings come from fields that other constructors use for other types. Here
        // they must hold String or null, or the casts fail.
        String idToken = (String) this.matrix;
        if (idToken != null) {
            jsonObject.put("idToken", idToken);
        }
        String email = (String) this.target;
        if (email != null) {
            jsonObject.put("email", email);
        }
        String password = (String) this.compat;
        if (password != null) {
            jsonObject.put("password", password);
        }
        String displayName = (String) this.registrationStatus;
        if (displayName != null) {
            jsonObject.put("displayName", displayName);
        }
        String photoUrl = (String) this.ids;
        if (photoUrl != null) {
            jsonObject.put("photoUrl", photoUrl);
        }
        return jsonObject.toString();
    }

    /**
     * Leaves every field null, so buildTokenInfo reports all three required properties until they
     * are set.
     */
    public CameraFlowHelper(int i) {}
}
