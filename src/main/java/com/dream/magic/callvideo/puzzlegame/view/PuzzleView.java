/*
 * Draws a picture cut into a grid of pieces in shuffled order and lets the user drag one piece
 * onto another to swap their images, until each piece's level matches its list position.
 * loadPuzzle reads the grid size and image source from PrefsStore, sizes the cells and calls
 * layoutPieces, which splits the picture, shuffles the pieces and gives each list position a grid
 * rectangle. onTouchEvent moves the dragged piece's rectangle, swaps bitmap and level on release
 * and snaps the piece back to its slot, then asks isSolved and notifies the PuzzleListener. A full
 * preview of the picture covers the view while show is set; a button in the lower right turns it
 * on, and a background timer turns it off by posting to the uiUpdater Handler, which does the
 * redraw.
 */
package com.dream.magic.callvideo.puzzlegame.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.image.split.ImageSplitter;
import app.image.split.PrefsStore;

import app.slideshow.model.SlideState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class PuzzleView extends View {

    /**
     * Static, so every PuzzleView shares one source picture; loadPuzzle sets it, layoutPieces
     * splits it and onDraw draws it as the full preview.
     */
    private static Bitmap puzzleBitmap;
    /**
     * Button image loaded from assets in the constructor; being static, each new view reloads it
     * for all instances, and onDraw requires it to be non-null.
     */
    private static Bitmap showHideBitmap;

    private PrefsStore session;

    /**
     * Grid size in pieces; starts at 3 by 3 and is replaced by the PrefsStore counts in
     * loadPuzzle. Must be positive, since the slot math takes an int modulo by column.
     */
    private int column;
    private int row;
    // Written by the hide timer's thread too.
    private volatile boolean show;
    // The one timer that may still hide the preview; null when none may.
    private volatile Thread hideThread;
    /**
     * True while a piece is being dragged; set by the first move that lands on a piece and cleared
     * on release.
     */
    private boolean touching;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Pixel space between cells; margin is the border subtracted twice from each axis when the
     * cell size is computed.
     */
    private int gap;
    private int margin;
    /**
     * Size of one cell, derived in loadPuzzle from the view size, margin, gap and grid counts.
     */
    private float mItemWidth;
    private float mItemHeight;
    /**
     * Rectangle of the full preview; layoutPieces sets it to the whole view. These are boxed and
     * null until then, so drawing before layoutPieces throws on unboxing.
     */
    private Float topImage;
    private Float leftImage;
    private Float bottomImage;
    private Float rightImage;
    /**
     * Rectangle of the show/hide button, also boxed and null until layoutPieces runs.
     */
    private Float topButton;
    private Float leftButton;
    private Float bottomButton;
    private Float rightButton;

    /**
     * Scratch rectangle of the last slot a piece was snapped back to on release.
     */
    private float leftEdge;
    private float rightEdge;
    private float topEdge;
    private float bottomEdge;
    /**
     * Position of the previous touch event; each move shifts the dragged piece by the difference
     * from it.
     */
    private float mLastTouchX;
    private float mLastTouchY;

    /**
     * The piece being dragged, drawn a second time on top so it stays above the others.
     */
    private SlideState itemPiece;

    /**
     * Pieces in slot order: after layoutPieces the piece at list position i has index i and the
     * i-th grid rectangle.
     */
    private ArrayList<SlideState> listImage;
    private boolean checkImageFromCamera;

    private PuzzleListener successListener;
    /**
     * Its callback only invalidates; the hide timer posts to it so that invalidate runs on the
     * Handler's thread instead of the timer thread.
     */
    private Handler uiUpdater;

    /**
     * Cell gap in dp, converted to pixels into gap by the constructor.
     */
    private final int spacing;
    /**
     * Handed back unchanged in onPuzzleComplete.
     */
    private int positionImg;

    private MediaPlayer mp;

    private Integer soundId;

    public final boolean getCheckImageFromCamera() {
        return this.checkImageFromCamera;
    }

    public final void setCheckImageFromCamera(boolean checkImageFromCamera) {
        this.checkImageFromCamera = checkImageFromCamera;
    }

    /**
     * Callbacks to the host: onPieceTouched fires when the preview button is pressed or a drop
     * lands on another piece, onPuzzleComplete when a release leaves the grid solved.
     */
    public interface PuzzleListener {
        void onPuzzleComplete(int position, boolean fromCamera);

        void onPieceTouched();
    }

    public final java.util.ArrayList<SlideState> getListImage() {
        return listImage;
    }

    public final void setListImage(ArrayList<SlideState> listImage) {
        this.listImage = listImage;
    }

    public final SlideState getItemPiece() {
        return itemPiece;
    }

    public final void setItemPiece(SlideState itemPiece) {
        this.itemPiece = itemPiece;
    }

    public final int getColumn() {
        return column;
    }

    public final void setColumn(int column) {
        this.column = column;
    }

    public final int getRow() {
        return row;
    }

    public final void setRow(int row) {
        this.row = row;
    }

    public final Float getTopImage() {
        return topImage;
    }

    public final void setTopImage(Float topImage) {
        this.topImage = topImage;
    }

    public final Float getLeftImage() {
        return leftImage;
    }

    public final void setLeftImage(Float leftImage) {
        this.leftImage = leftImage;
    }

    public final Float getBottomImage() {
        return bottomImage;
    }

    public final void setBottomImage(Float bottomImage) {
        this.bottomImage = bottomImage;
    }

    public final Float getRightImage() {
        return rightImage;
    }

    public final void setRightImage(Float rightImage) {
        this.rightImage = rightImage;
    }

    public final int getMViewHeight() {
        return mViewHeight;
    }

    public final void setMViewHeight(int mViewHeight) {
        this.mViewHeight = mViewHeight;
    }

    public final Float getTopButton() {
        return topButton;
    }

    public final void setTopButton(Float topButton) {
        this.topButton = topButton;
    }

    public final Float getLeftButton() {
        return leftButton;
    }

    public final void setLeftButton(Float leftButton) {
        this.leftButton = leftButton;
    }

    public final Float getBottomButton() {
        return bottomButton;
    }

    public final void setBottomButton(Float bottomButton) {
        this.bottomButton = bottomButton;
    }

    public final Float getRightButton() {
        return rightButton;
    }

    public final void setRightButton(Float rightButton) {
        this.rightButton = rightButton;
    }

    public final float getLeftEdge() {
        return leftEdge;
    }

    /**
     * This setLeft(float) is an overload, separate from View's setLeft(int) that positions the
     * view; it only writes the scratch edge, as do setRight, setTop and setBottom below.
     */
    public final void setLeft(float leftEdge) {
        this.leftEdge = leftEdge;
    }

    public final float getRightEdge() {
        return rightEdge;
    }

    public final void setRight(float rightEdge) {
        this.rightEdge = rightEdge;
    }

    public final float getTopEdge() {
        return topEdge;
    }

    public final void setTop(float topEdge) {
        this.topEdge = topEdge;
    }

    public final float getBottomEdge() {
        return bottomEdge;
    }

    public final void setBottom(float bottomEdge) {
        this.bottomEdge = bottomEdge;
    }

    public final float getMLastTouchX() {
        return mLastTouchX;
    }

    public final void setMLastTouchX(float mLastTouchX) {
        this.mLastTouchX = mLastTouchX;
    }

    public final float getMLastTouchY() {
        return mLastTouchY;
    }

    public final void setMLastTouchY(float mLastTouchY) {
        this.mLastTouchY = mLastTouchY;
    }

    public final float getMItemWidth() {
        return mItemWidth;
    }

    public final void setMItemWidth(float mItemWidth) {
        this.mItemWidth = mItemWidth;
    }

    public final float getMItemHeight() {
        return mItemHeight;
    }

    public final void setMItemHeight(float mItemHeight) {
        this.mItemHeight = mItemHeight;
    }

    public final int getMViewWidth() {
        return mViewWidth;
    }

    public final void setMViewWidth(int mViewWidth) {
        this.mViewWidth = mViewWidth;
    }

    public final int getPositionImg() {
        return positionImg;
    }

    public final void setPositionImg(int positionImg) {
        this.positionImg = positionImg;
    }

    public final Handler getUIupdater() {
        return uiUpdater;
    }

    public final void setUIupdater(Handler uiUpdater) {
        this.uiUpdater = uiUpdater;
    }

    public final PrefsStore getSession() {
        return session;
    }

    public final void setSession(PrefsStore session) {
        this.session = session;
    }

    public final MediaPlayer getMp() {
        return mp;
    }

    public final void setMp(MediaPlayer mp) {
        this.mp = mp;
    }

    public final Integer getSoundId() {
        return soundId;
    }

    public final void setSoundId(Integer soundId) {
        this.soundId = soundId;
    }

    /**
     * Called from the hide timer thread; show is volatile so onDraw on the UI thread sees the new
     * value.
     */
    public final void setShow(boolean show) {
        this.show = show;
    }

    public final void setTouch(boolean touching) {
        this.touching = touching;
    }

    // Solved when every piece sits at the position it was cut from
    private final boolean isSolved() {
        // Scans every position without stopping early; any piece whose level is null or differs
        // from its position marks the grid unsolved, and an empty list counts as solved. With
        // levels 0, 2, 1, positions 1 and 2 differ, so the result is false.
        int correct = 0;
        int i;
        int totalCount =  listImage.size();
        for(i=0;i<totalCount;++i)
        {
            SlideState piece = listImage.get(i);
            Integer index = piece.getLevel();
           Log.d("uu ", "i: "+i+", index: "+index);
            if(index == null || i != index)
            {
                correct = 1;
            }
        }
        if(correct == 0) {return true;}
        else {return false;}
    }

    /**
     * Draws in layers: each piece in its own rectangle, then the dragged piece again, then the
     * preview over the whole view when show is set, and last the button, which is drawn on every
     * pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ArrayList<SlideState> listImages = listImage;
        if(listImages != null){
            int i;
            int totalCount =  listImages.size();
            for (i = 0; i < totalCount; i++) {
                SlideState piece = listImages.get(i);
                float x0 = piece.getX();
                float x1 = piece.getZ();
                float y0 = piece.getY();
                float y1 = piece.getAlpha();
                // SlideState holds the rectangle as X left, Z top, Y right and Alpha bottom, so
                // the arguments follow RectF's left, top, right, bottom order.
                RectF rect = new RectF(x0, x1, y0, y1);
               Bitmap bitmap = piece.getBitmap();
                // A piece with no bitmap leaves its cell blank instead of failing.
                if(bitmap!= null){
                    canvas.drawBitmap(bitmap, null, rect, null);
                }
            }
        }
        // Drawing the dragged piece after the loop puts it above whichever piece it overlaps.
        if (this.touching) {
            SlideState piece = itemPiece;
            float x0 = piece.getX();
            float x1 = piece.getZ();
            float y0 = piece.getY();
            float y1 = piece.getAlpha();
            RectF rect = new RectF(x0, x1, y0, y1);
            Bitmap bitmap = piece.getBitmap();
            if(bitmap!= null){
                canvas.drawBitmap(bitmap, null, rect, null);
            }
        }

        if (show)
        {   float x0 = (float)leftImage;
            float x1 = (float)topImage;
            float y0 = (float)rightImage;
            float y1 = (float)bottomImage;
            RectF rect = new RectF(x0, x1, y0, y1);
            if(puzzleBitmap!= null){
                canvas.drawBitmap(puzzleBitmap, null, rect, null);
            }
        }
            float x0 = (float)leftButton;
            float x1 = (float)topButton;
            float y0 = (float)rightButton;
            float y1 = (float)bottomButton;
            RectF rect = new RectF(x0, x1, y0, y1);
        // Throws if the asset failed to load.
        Objects.requireNonNull(showHideBitmap);
            canvas.drawBitmap(showHideBitmap, null, rect, null);
    }

    /**
     * Handles press, move and release in one pass; it returns false for release and true for
     * everything else, so a press keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Objects.requireNonNull(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        int i;
        int index;
        int indexOfSelected;

        // Storing the point here lets the first move measure its offset from the press.
        if (action == MotionEvent.ACTION_DOWN) {
            mLastTouchX = x;
            mLastTouchY = y;
            // The press counts as the button only inside its rectangle; x is tested first, then y.
            if(x>= (float)leftButton && x <= (float)rightButton)
            {
                if(y >= (float)topButton && y <= (float)bottomButton)
                {
                    // A pending timer would hide the preview while the button is held.
                    hideThread = null;
                    show = true;
                    // Throws if no listener has been set.
                    Objects.requireNonNull(successListener);
                    successListener.onPieceTouched();
                }
            }
        }


        ArrayList<SlideState> listImages;
        int totalCount;

        if (action == MotionEvent.ACTION_MOVE) {
            // Not yet dragging: look for a piece containing the point and start dragging it.
            if(!touching){
                listImages = listImage;
                totalCount =  listImages.size();
                for (i = 0; i < totalCount; i++) {
                    SlideState piece = listImages.get(i);
                    // The hit test uses X to Y horizontally and Z to Alpha vertically, matching
                    // how the rectangle is stored.
                    if(x >= (float) piece.getX() && x <= (float) piece.getY()){
                        if(y >= (float) piece.getZ() && y <= (float) piece.getAlpha()){
                            // Offset from the previous event. Example: last x 100 and now 112 give
                            // 12, so a piece spanning 50 to 150 moves to 62 to 162.
                            float offsetX = x - mLastTouchX;
                            float offsetY = y - mLastTouchY;
                            float new_x0 = (float) piece.getX() + offsetX;
                            float new_x1 = (float) piece.getZ() + offsetY;
                            float new_y0 = (float) piece.getY() + offsetX;
                            float new_y1 = (float) piece.getAlpha() + offsetY;
                            piece.setX(new_x0);
                            piece.setZ(new_x1);
                            piece.setY(new_y0);
                            piece.setAlpha(new_y1);
                            itemPiece = piece;
                            // The latest offsets are also kept on the piece as margin and padding.
                            piece.setMargin(offsetX);
                            piece.setPadding(offsetY);
                            touching = true;
                        }
                    }
                }
            }else{
                // Already dragging: only itemPiece moves, and only while the finger is inside its
                // rectangle; if one move carries the finger outside, the piece stays put and later
                // moves no longer reach it.
                SlideState piece = itemPiece;
                if(piece != null && touching){
                    if(x >= (float) piece.getX() && x <= (float) piece.getY()){
                        if(y >= (float) piece.getZ() && y <= (float) piece.getAlpha()){
                            float offsetX = x - mLastTouchX;
                            float offsetY = y - mLastTouchY;
                            float new_x0 = (float) piece.getX() + offsetX;
                            float new_x1 = (float) piece.getZ() + offsetY;
                            float new_y0 = (float) piece.getY() + offsetX;
                            float new_y1 = (float) piece.getAlpha() + offsetY;
                            piece.setX(new_x0);
                            piece.setZ(new_x1);
                            piece.setY(new_y0);
                            piece.setAlpha(new_y1);
                            piece.setMargin(offsetX);
                            piece.setPadding(offsetY);
                            itemPiece = piece;
                        }
                    }
                }
            }
            // Redraw, then keep this point so the next move measures its offset from it.
            invalidate();
            mLastTouchX = x;
            mLastTouchY = y;
        }
        if(action == MotionEvent.ACTION_UP){
            SlideState piece = itemPiece;
            if(piece != null && touching){
                // Swap with the first piece under the finger, otherwise snap back to the own slot
                boolean foundCollidedPiece = false;
                listImages = listImage;
                int totalImages = listImages.size();
                // Skips the list position equal to the dragged piece's index, which is its own
                // slot, so dropping a piece onto itself is not a swap.
                for(i = 0;i<totalImages; ++i){
                    Integer draggedIndex = piece.getIndex();
                    if(draggedIndex!= null) {
                        indexOfSelected = draggedIndex;
                        if(indexOfSelected == i){continue;}
                    }
                    SlideState mobilePiece = listImages.get(i);
                    if(x >= (float) mobilePiece.getX() && x <= (float) mobilePiece.getY()){
                        if(y >= (float) mobilePiece.getZ() && y <= (float) mobilePiece.getAlpha()){
                            foundCollidedPiece = true;
                            PuzzleListener listener = successListener;
                            Objects.requireNonNull(listener);
                            listener.onPieceTouched();
                            // Level and bitmap are exchanged while both rectangles stay in the
                            // grid; the target never moved, so only the dragged piece needs
                            // snapping back.
                            Integer targetLevel = mobilePiece.getLevel();
                            Integer draggedLevel = piece.getLevel();
                            mobilePiece.setLevel(draggedLevel);
                            piece.setLevel(targetLevel);
                            Bitmap mobilePieceBitmap = mobilePiece.getBitmap();
                            Objects.requireNonNull(mobilePieceBitmap);
                            // The dragged piece receives a fresh copy of the target's bitmap,
                            // while the target takes the dragged piece's bitmap object itself.
                            Bitmap tmpBitmap = this.copyBitmap(mobilePieceBitmap);
                            Bitmap dragPieceBitmap = piece.getBitmap();
                            mobilePiece.setBitmap(dragPieceBitmap);
                            piece.setBitmap(tmpBitmap);

                            // The dragged piece returns to its own slot, in column index %
                            // column. With item width 100, gap 8 and 3 columns, index 5 gives
                            // column 2 and left 216. Column 0 lands at 0 in either branch.
                            indexOfSelected = piece.getIndex();
                            float x0;
                            if(indexOfSelected %column==0){
                                index = piece.getIndex();
                                x0 = (float)index % (float)column * mItemWidth;
                            }
                            else{
                                index = piece.getIndex();
                                x0 = (float)index % (float)column * mItemWidth + (float)index % (float)column * gap;
                            }
                            leftEdge = x0;
                            // Top comes from the stored row: with item height 200 and gap 8, row 1
                            // gives top 208 and bottom 408.
                            float y0 = mItemHeight * (float) piece.getRow() + gap * piece.getRow();
                            topEdge = y0;
                            rightEdge = leftEdge + mItemWidth;
                            bottomEdge = topEdge + mItemHeight;
                            piece.setX(leftEdge);
                            piece.setY(rightEdge);
                            piece.setZ(topEdge);
                            piece.setAlpha(bottomEdge);
                            // Only the first piece found under the finger is swapped.
                            break;
                        }
                    }
                }
                // No other piece under the drop point: the dragged piece returns to the slot it
                // was laid out in, using the same formula as a swap.
                if(!foundCollidedPiece && touching){

                    float x0;
                    if(piece.getIndex()!=null && piece.getIndex()%column==0){
                        index = piece.getIndex();
                        x0 = (float)index % (float)column * mItemWidth;
                    }
                    else{
                        index = piece.getIndex();
                        x0 = (float)index % (float)column * mItemWidth + (float)index % (float)column * gap;
                    }
                    leftEdge = x0;
                    float y0 = mItemHeight * (float) piece.getRow() + gap * piece.getRow();
                    topEdge = y0;
                    rightEdge = leftEdge + mItemWidth;
                    bottomEdge = topEdge + mItemHeight;
                    piece.setX(leftEdge);
                    piece.setY(rightEdge);
                    piece.setZ(topEdge);
                    piece.setAlpha(bottomEdge);
                }
            }
            // Any release hides the preview, including one that ends a button press, and ends the
            // drag.
            show =false;
            touching = false;
            invalidate();
            // Checked after every release, even one that moved nothing, so the listener can fire
            // on a plain tap once the grid is solved.
            if(isSolved()){
                PuzzleView.PuzzleListener listener = successListener;
                Objects.requireNonNull(listener);
                listener.onPuzzleComplete(positionImg,  checkImageFromCamera);
            }
            return false;
        }
        return true;
    }

    /**
     * Makes a new bitmap of the same size and config and draws the original into it with an
     * identity Matrix, giving a pixel copy held in a separate object.
     */
    private final Bitmap copyBitmap(Bitmap originalBitmap) {
        Bitmap duplicateBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas canvas = new Canvas(duplicateBitmap);
        canvas.drawBitmap(originalBitmap, new Matrix(), null);
        return duplicateBitmap;
    }

    public final void setSuccessListener(PuzzleListener successListener) {
        this.successListener = successListener;
    }

    // Hides the full preview image after three seconds
    public final void hideAfterDelay()
    {
        // Each call starts a new thread; after its sleep it clears show and posts message 0 to
        // uiUpdater, whose callback calls invalidate.
        Thread thread = new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    Thread.sleep(3000);
                    // A button press sets hideThread to null, which also stops this timer from
                    // closing the preview the press just reopened.
                    if (hideThread != Thread.currentThread()) {
                        return;
                    }
                    setShow(false);
                    getUIupdater().obtainMessage(0, 0).sendToTarget();
                }catch (InterruptedException ie){
                    // An interrupted timer only logs and leaves show unchanged.
                    Log.d("Threading ",ie.getLocalizedMessage());
                }
            }
        });
        // Only the latest timer may hide the preview; an earlier one ends without hiding.
        hideThread = thread;
        thread.start();
    }

    /**
     * Reads the cell size and puzzleBitmap, so both must be set first; loadPuzzle calls it in that
     * order.
     */
    public final void layoutPieces(){
        // The button sits 150 px in from the right and bottom edges, 130 wide and 120 tall: with
        // view width 1080 it spans 930 to 1060.
        leftButton = (float)(mViewWidth-150);
        rightButton = (float)leftButton + 130;
        topButton =  (float)(mViewHeight-150);
        bottomButton = (float)topButton + 120;
        // The preview fills the whole view.
        leftImage = (float) 0;
        topImage =(float) 0;
        rightImage =(float) mViewWidth;
        bottomImage =(float) mViewHeight;
        Context context = this.getContext();
        Objects.requireNonNull(puzzleBitmap);
        // Splitting replaces the list built earlier; the shuffle that follows decides which piece
        // lands in which slot.
        listImage = ImageSplitter.Companion.splitBitmap(context,puzzleBitmap,column,row);
        sortPieces();
        int total = listImage.size();
        // This local row shadows the field; it counts grid rows here while the field holds the row
        // count.
        int row = 0;
        for (int i = 0; i < total; i++) {
            SlideState piece = listImage.get(i);
            // The row advances every column pieces. With 3 columns, items 0-2 are row 0 and items
            // 3-5 are row 1.
            if (i != 0 && (i % column == 0)) row++;
            float x0;
            // Example: with item width 100 and gap 8, i 4 in 3 columns is column 1, so left is 108
            // and right 208.
            if(i%column==0){x0 = (float)i%(float)column *mItemWidth  ; }
            else{
                x0 = (float)i%(float)column *mItemWidth + (float)i%(float)column *gap;}
            float y0 = mItemHeight * (float)row + gap * row;
            float x1 = x0+mItemWidth ;
            float y1 = y0+mItemHeight ;
            piece.setX(x0);
            piece.setY(x1);
            piece.setZ(y0);
            piece.setAlpha(y1);
            // Index and row record the slot so a released piece can find its way back; index
            // equals list position here.
            piece.setIndex(i);
            piece.setRow(row);
        }

    }

    /**
     * Grid counts and the picture are set before the cell size is computed, and both before
     * layoutPieces; position and fromCamera are kept for onPuzzleComplete.
     */
    public final void loadPuzzle(Bitmap pc, int position, boolean fromCamera)
    {
        Bitmap puzzlePiece = pc;

        this.checkImageFromCamera = fromCamera;
        Context context = this.getContext();
        this.session = new PrefsStore(context);
        this.column = this.session.getColumnCount();
        this.row = this.session.getRowCount();
        this.positionImg = position;

        // For a camera image the passed bitmap is ignored and the picture is loaded from the URI
        // string saved in PrefsStore; with no saved path the picture becomes null and layoutPieces
        // throws.
        if (this.checkImageFromCamera) {
            // Load the image from the path stored in the preferences
            String imagePath = this.session.getImageUri();
            if (imagePath != null) {
                ImageSplitter splitter = new ImageSplitter();
                puzzlePiece = splitter.loadBitmapFromUri(context, imagePath);
            }else{
                puzzlePiece = null;
            }
        }

        puzzleBitmap = puzzlePiece;
        // Example: width 1080, margin 0, gap 9 and 3 columns give (1080 - 18) / 3 = 354 px per
        // cell.
        mItemWidth = ((float)(this.mViewWidth - this.margin * 2 - (this.column - 1) * this.gap) / (float)this.column);
        mItemHeight = ((float)(this.mViewHeight - this.margin * 2 - this.gap * (this.row - 1)) / (float)this.row);
        listImage.clear();
        layoutPieces();
        // The preview opens on each load and the timer started next closes it.
        show=true;

        this.hideAfterDelay();

    }

    /**
     * Reorders listImage in place only; index and row are assigned afterwards by layoutPieces.
     */
    public final void sortPieces() {
        Collections.shuffle(this.listImage);
    }


    /**
     * Sizes come from the screen, not from the laid-out view. Height is the screen height minus 50
     * dp, gap is 3 dp converted to pixels, and margin is the smallest padding. The background is
     * opaque white.
     */
    public PuzzleView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        // Defaults hold until loadPuzzle runs: a 3 by 3 grid, the preview shown and an empty list.
        super(mContext, attrs, defStyleAttr);
        spacing = 3;
        show = true;
        itemPiece = new SlideState();
        column = 3;
        row = 3;
        listImage = new ArrayList<SlideState>();
        // A Handler built without a Looper binds to the constructing thread's looper, the UI
        // thread for a view built by the framework, so its invalidate runs there.
        uiUpdater = new Handler(new Handler.Callback() {
            @Override
            public final boolean  handleMessage(Message msg) {
                invalidate();
                return true;
            }
        });

        this.setBackgroundColor(Color.WHITE);
        Resources resources = this.getResources();
        float density = resources.getDisplayMetrics().density;
        Log.d("rrrrrr ",String.valueOf(density));
        this.mViewWidth = new ImageSplitter().getScreenSize(getContext())[0];
        this.mViewHeight = (int) ( new ImageSplitter().getScreenSize(getContext())[1] -( 50*density));
        this.gap = new ImageSplitter().dpToPx(getContext(),spacing);
        this.margin = new ImageSplitter().minOf(getPaddingBottom(), getPaddingLeft(), getPaddingRight(), getPaddingTop());
        // Each construction reloads the shared button image.
        showHideBitmap = new ImageSplitter().loadAssetBitmap(getContext(),"show_hide.png");

    }


}
