/*
 * Hosts a barcode-scanning screen as a custom LinearLayout that drives the zxing camera helpers
 * for its hosting Activity. The Activity must forward its lifecycle calls (onResume, onPause,
 * onDestroy), key, activity-result and surface callbacks here. It must also implement
 * SurfaceHolder.Callback, because the view registers the context itself as the surface callback.
 * Camera start-up runs from onResume or surfaceCreated into initCamera, which opens the driver and
 * passes any saved result to the decode handler. Images picked from the gallery are decoded on a
 * worker thread, and the outcome is shown as a toast through MyHandler. The hasSurface, lastResult
 * and isfisrt flags carry state between these separate callbacks.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.zxing.AmbientLightManager;
import com.common.zxing.BeepManager;
import com.common.zxing.CaptureActivity;
import com.common.zxing.FinishListener;
import com.common.zxing.IntentSource;
import com.common.zxing.camera.CameraManager;
import com.common.zxing.common.BitmapUtils;
import com.common.zxing.decode.BitmapDecoder;
import com.common.zxing.decode.CaptureActivityHandler;
import com.common.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.quavalia.aka.R;
import com.quavalia.aka.interfacetype.interface_lysys;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

public class view_lysys extends LinearLayout {


    private final static String Tag_viewlysys = "view_lysys";
    /**
     * onActivityResult only handles results that carry REQUEST_CODE. PARSE_BARCODE_SUC and
     * PARSE_BARCODE_FAIL are the what values the worker thread posts and MyHandler switches on.
     */
    private static final int REQUEST_CODE = 100;
    private static final int PARSE_BARCODE_SUC = 200;
    private static final int PARSE_BARCODE_FAIL = 300;
    private static final String TAG = CaptureActivity.class.getSimpleName();
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    /**
     * Holds a result while no decode handler exists; decodeOrStoreSavedBitmap sends it as
     * decode_succeeded once a handler is present, then clears it.
     */
    private Result savedResultToShow;
    private ViewfinderView viewfinderView;
    /**
     * Set by handleDecode(Result) and cleared in onResume and resetStatusView. While it is
     * non-null, Back restarts the preview instead of falling through.
     */
    private Result lastResult;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume opens the
     * camera at once or waits for the surface callback.
     */
    private boolean hasSurface;
    private IntentSource source;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private BeepManager beepManager;
    private AmbientLightManager ambientLightManager;

    private String photoPath;
    private Context mContext;


    private LinearLayout top_leftLy;
    private ImageButton capture_ige_back;
    private Button capture_flashlight;
    private TextView tv_flashlight;
    private LinearLayout ll_bottom;


    /**
     * Main-thread handler created in the constructor. The gallery decoding thread posts its
     * outcome here because a Toast needs a thread with a Looper.
     */
    private Handler mHandler;

    /**
     * The context must be an Activity, since it is cast for MyHandler, BeepManager and the error
     * dialog. initview runs after inflation because it looks up the inflated children.
     */
    public view_lysys(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new MyHandler((Activity) context);
        isfisrt = false;
        autoEnlarged = false;
        LayoutInflater.from(context).inflate(R.layout.newcapture, this, true);
        Log.d(Tag_viewlysys, "view_lysys...");
        mContext = context;
        initview();
    }


    private interface_lysys intface_lysys;

    public void Set_OnClick_interface(interface_lysys intface_lysys_m) {
        intface_lysys = intface_lysys_m;// 初始化对象
    }


    /**
     * Finds the children of the newcapture layout. setAlpha(130) on a 0 to 255 scale makes the top
     * and bottom bar backgrounds roughly half transparent over the preview.
     */
    private void initview() {
        hasSurface = false;
        beepManager = new BeepManager((Activity) mContext);
        ambientLightManager = new AmbientLightManager(mContext);

        surfaceView = (SurfaceView) findViewById(R.id.newcapture_preview_view);

        capture_flashlight = (Button) findViewById(R.id.newcapture_flashlight);
        ll_bottom = (LinearLayout) findViewById(R.id.newcapture_ly_bottom);
        tv_flashlight = (TextView) findViewById(R.id.newcapture_tv_flashlight);
        ll_top = (RelativeLayout) findViewById(R.id.newcapture_rl_top);
        top_leftLy = (LinearLayout) findViewById(R.id.newcapture_top_leftLy);
        capture_ige_back = (ImageButton) findViewById(R.id.newcapture_ige_back);

        ll_bottom.getBackground().setAlpha(130);

        ll_top.getBackground().setAlpha(130);

    }

    /**
     * Builds a new CameraManager on each resume and gives it to the viewfinder first, because
     * initCamera and ambientLightManager.start below both use this new instance.
     */
    protected void onResume() {
        Log.d(Tag_viewlysys, "onResume...");
        cameraManager = new CameraManager(mContext);
        viewfinderView = (ViewfinderView) findViewById(R.id.newcapture_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        lastResult = null;
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The cast means the hosting Activity must implement SurfaceHolder.Callback and
            // forward surfaceCreated to this view, so that the camera opens once the surface
            // exists.
            surfaceHolder.addCallback((SurfaceHolder.Callback) mContext);
        }
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;

        // Once a decode has set isfisrt, the camera is opened again here. initCamera returns early
        // when the manager is already open, for example when the hasSurface branch above has just
        // opened it.
        if (isfisrt == true) {

            SurfaceHolder surfaceHolder2 = surfaceView.getHolder();
            initCamera(surfaceHolder2);
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
        }


    }

    /**
     * Releases the light sensor, the beep resources and the camera driver. The surface callback is
     * removed only while no surface exists, so a pending surfaceCreated cannot open the camera
     * while paused. When a surface exists, the callback stays and onResume reopens the camera
     * through the hasSurface branch.
     */
    protected void onPause() {
        Log.d(Tag_viewlysys, "onPause...");
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback((SurfaceHolder.Callback) mContext);
        }
    }

    /**
     * Asks the decode handler to quit synchronously, then drops the reference so that
     * restartPreviewAfterDelay and decodeOrStoreSavedBitmap take their no-handler paths.
     */
    protected void onDestroy() {
        Log.d(Tag_viewlysys, "onDestroy...");
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
    }


    /**
     * Back is consumed only when scanning has no intent source and a result is showing; it then
     * restarts the preview with a delay of 0 instead of leaving. Focus and camera keys are
     * consumed so the system does not act on them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (source == IntentSource.NONE && lastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only an OK result carrying REQUEST_CODE is handled. The picked image URI is resolved to a
     * file path through the MediaStore DATA column; when the cursor has no rows, photoPath keeps
     * its earlier value.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if ((resultCode == Activity.RESULT_OK) && (requestCode == REQUEST_CODE)) {
            Cursor cursor = mContext.getContentResolver().query(intent.getData(), null, null, null, null);

            if (cursor.moveToFirst()) {
                photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
            // The dialog cannot be cancelled, so it stays until the worker thread dismisses it
            // after decoding.
            final ProgressDialog mProgress = new ProgressDialog(mContext);
            mProgress.setMessage("\u6b63\u5728\u626b\u63cf...");
            mProgress.setCancelable(false);
            mProgress.show();
            // Decoding runs off the main thread. A found code is turned into text by ResultParser
            // and sent as msg.obj with PARSE_BARCODE_SUC. When BitmapDecoder returns null,
            // PARSE_BARCODE_FAIL is sent with no payload.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapUtils.getCompressedBitmap(photoPath);
                    BitmapDecoder bitmapDecoder = new BitmapDecoder(mContext);
                    Result result = bitmapDecoder.getRawResult(bitmap);
                    if (result != null) {
                        Message m = mHandler.obtainMessage();
                        m.what = PARSE_BARCODE_SUC;
                        m.obj = ResultParser.parseResult(result).toString();
                        mHandler.sendMessage(m);
                    } else {
                        Message m = mHandler.obtainMessage();
                        m.what = PARSE_BARCODE_FAIL;
                        mHandler.sendMessage(m);
                    }
                    mProgress.dismiss();
                }
            }).start();

        }
    }


    /**
     * Shows the image decoding result; holds the activity only through a weak reference.
     */
    static class MyHandler extends Handler {
        private WeakReference<Activity> activityReference;

        /**
         * @param activity the activity used to show the toasts
         */
        public MyHandler(Activity activity) {
            this.activityReference = new WeakReference<Activity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_BARCODE_SUC:
                    Toast.makeText(activityReference.get(), "\u89e3\u6790\u6210\u529f\uff0c\u7ed3\u679c\u4e3a\uff1a" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case PARSE_BARCODE_FAIL:
                    Toast.makeText(activityReference.get(), "\u89e3\u6790\u56fe\u7247\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    public void playSound() {
        beepManager.playBeepSoundAndVibrate();
    }

    /**
     * Records the result so Back restarts the preview, plays the beep, and sets isfisrt so that
     * the next onResume reopens the camera and restarts decoding.
     */
    public void handleDecode(Result rawResult) {
        lastResult = rawResult;
        playSound();
        rawResult.getText().toString().trim();
        isfisrt = true;
    }

    /**
     * A non-null barcode bitmap marks a live-camera scan. Only then is the beep played and the
     * trimmed text logged; with a null bitmap the method does nothing.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        final boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {

            playSound();
            String resultstr = rawResult.getText().toString().trim();
            Log.d(Tag_viewlysys, " resultstr= " + resultstr);

        }
    }

    /**
     * With no decode handler only the status view is reset. Otherwise restart_preview is queued to
     * run after delayMS milliseconds.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatusView();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Shows the viewfinder again and clears lastResult, so the next Back press falls through to
     * default key handling.
     */
    private void resetStatusView() {
        viewfinderView.setVisibility(VISIBLE);
        lastResult = null;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public boolean isAutoEnlarged() {
        return autoEnlarged;
    }

    private boolean isfisrt;
    private boolean autoEnlarged;


    /**
     * Throws on a null holder and returns early when the camera is already open, so repeated calls
     * from onResume and surfaceCreated open the driver once. An IOException or RuntimeException
     * while opening shows the camera error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            decodeOrStoreSavedBitmap(null, null);
        } catch (IOException ioe) {
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            displayFrameworkBugMessageAndExit();
        }
    }

    /**
     * Without a handler the given result is stored, so a null argument clears any saved one. With
     * a handler, a non-null result replaces the saved one, the saved result is sent as
     * decode_succeeded, and the slot is emptied. A call with (null, null) after opening the driver
     * only flushes an earlier saved result.
     */
    private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
        // The bitmap argument is not used
        if (handler == null) {
            savedResultToShow = result;
        } else {
            if (result != null) {
                savedResultToShow = result;
            }
            if (savedResultToShow != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * Both the positive button and cancelling the dialog go to a FinishListener built on the
     * hosting Activity.
     */
    private void displayFrameworkBugMessageAndExit() {
        // camera error
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.msg_camera_framework_bug);
        builder.setPositiveButton(R.string.sure_str, new FinishListener((Activity) mContext));
        builder.setOnCancelListener(new FinishListener((Activity) mContext));
        builder.show();
    }

    /**
     * Torch state toggled by onClick; starts false, matching a camera opened without the torch.
     */
    private boolean isFlashlightOpen;
    private RelativeLayout ll_top;
    private SurfaceView surfaceView;

    /**
     * A flashlight tap flips the torch and switches the label between on and off text; both
     * branches set the same background resource. The other two ids only log.
     */
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.newcapture_flashlight) {
            if (isFlashlightOpen) {
                cameraManager.setTorch(false);
                isFlashlightOpen = false;
                tv_flashlight.setText(R.string.flashlight_off);
                capture_flashlight.setBackgroundResource(R.drawable.flashlight);
            } else {
                cameraManager.setTorch(true);
                isFlashlightOpen = true;
                tv_flashlight.setText(R.string.flashlight_on);
                capture_flashlight.setBackgroundResource(R.drawable.flashlight);
            }

        } else if (i == R.id.newcapture_top_leftLy) {
            Log.d(Tag_viewlysys, "top_leftLy...");

        } else if (i == R.id.newcapture_ige_back) {
            Log.d(Tag_viewlysys, "capture_ige_back...");
        }
    }


    private View.OnClickListener On_tvgpstitle_click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(Tag_viewlysys, "On_tvgpstitle_click...");


        }
    };


    public void surfaceDestroyed(SurfaceHolder holder) {
        // Once the surface is gone, the next onResume installs the callback again instead of
        // opening the camera directly.
        hasSurface = false;
    }


    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes the camera initialise once per surface until surfaceDestroyed resets the
        // flag.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }


}
