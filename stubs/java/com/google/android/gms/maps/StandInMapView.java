// Stand-in for the Google Maps SDK: the view of a GoogleMap. It draws each visible marker (its
// bitmap, or a red dot for the default marker) and the open info window, and hands each tap (a
// DOWN and an UP close together) to the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.Marker;

class StandInMapView extends View {
    private final GoogleMap map;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;

    StandInMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        dotPaint.setColor(Color.RED);
        windowPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat fill in place of the SDK's map tiles.
        canvas.drawColor(0xFFE5E3DF);
        Projection projection = map.getProjection();
        for (Marker marker : map.drawOrder()) {
            Rect image = map.markerBounds(projection, marker);
            Bitmap bitmap = marker.getIcon().getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, image, null);
            } else {
                canvas.drawOval(new RectF(image), dotPaint);
            }
        }
        for (Marker marker : map.drawOrder()) {
            Rect window = map.getInfoWindowBounds(marker);
            if (window != null) {
                canvas.drawRect(window, windowPaint);
                float line = textPaint.getTextSize();
                if (marker.getTitle() != null) {
                    canvas.drawText(marker.getTitle(), window.left + line / 2, window.top + line * 1.2f, textPaint);
                }
                if (marker.getSnippet() != null) {
                    canvas.drawText(marker.getSnippet(), window.left + line / 2, window.top + line * 2.5f, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event but acts only on taps: unlike the SDK's map, drags and pinches
        // neither move nor zoom the camera.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    map.tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
