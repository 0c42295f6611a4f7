/*
 * Shows a draggable floating menu in its own window during screen sharing. The menu lets the user
 * open an annotation toolbar, pick a pen mode, colour, transparency and line shape, undo, clear,
 * or stop sharing. Each choice goes to a FloatViewListener. Construction inflates the layout, adds
 * the window and places it near the bottom-left. Touch dispatch moves the window and uses mDraging
 * to block clicks while dragging. The selection fields (currentSelectColor, currentSelectLine,
 * currentSelectAlpha) keep the highlights in step with what was last sent. setClicklistener must
 * be called before most buttons do anything, and destroy removes the window.
 */
package com.fenratia.srpaas.video.screencap;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.LabelEvent;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

/** 
 * 共享时候的自定义浮动菜单View
 */
public class ShareMenuFloatView extends FrameLayout implements
		View.OnClickListener {
	/**
	 * Logger whose messages trace toolbar open/close, menu enabling and line-shape resets.
	 */
	SRLog log = new SRLog(ShareMenuFloatView.class.getName(),
			BaseAppConfigure.LOG_LEVE);
	private FrameLayout mShareTagView;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWmParams;
	/**
	 * Set once a move passes the drag threshold. It is cleared only on the next ACTION_DOWN, and
	 * onClick ignores clicks while it is set.
	 */
	private boolean mDraging;
	/**
	 * Touch offset inside this view at ACTION_DOWN. It is subtracted from the raw screen
	 * coordinates so the point that was grabbed stays under the finger while dragging.
	 */
	private float mTouchStartX;
	private float mTouchStartY;
	private int mScreenWidth;
	private int mScreenHeight;
	private int mShareTagWidth = 0;
	private int mShareTagHeight = 0;
	/**
	 * Screen position of the tag view, recorded on every touch release that was not a drag.
	 * updateFloatViewLayout reuses positionX as the window x after the toolbar is shown or hidden.
	 */
	private int positionX = 0;
	private int positionY = 0;
	/**
	 * While true, dispatchTouchEvent returns false for every event, so neither dragging nor button
	 * clicks happen.
	 */
	private boolean isScrolling = false;
	private int smallVideoWidth = 0;
	/**
	 * Colour code 1 to 6 as sent by ColorClickListener (red 1, blue 2, green 3, yellow 4, black 5,
	 * white 6). It starts at red.
	 */
	private int currentSelectColor = 1;
	private int currentSelectLine = 0;
	/**
	 * Transparency code: 8 leaves the alpha switch unchecked and 7 checks it. It starts at 8.
	 */
	private int currentSelectAlpha = 8;
	private LinearLayout label_util_layout;
	private RadioButton anno_open_id, anno_id, anno_color_id, anno_repeal_id,anno_clean_id,label_draw_btn,anno_line_type_id;
	private RadioButton btn_stop_share;
	private LinearLayout color_layout,line_layout;
	private ImageButton red_color_id, yellow_color_id, blue_color_id,
	green_color_id, black_color_id, white_color_id;
	private Switch  alpha_color_id;
	private ImageButton line_id , line_al_id,no_line_id,rect_id;
	/**
	 * Builds the menu and adds it to the window manager at once through init, so the menu is on
	 * screen when the constructor returns, provided the context is non-null.
	 */
	public ShareMenuFloatView(Context context, boolean showFlag,
							  int smallVideoWidth) {
		super(context);
		this.smallVideoWidth = smallVideoWidth;
		init(context);
	}
	/**
	 * Measures the tag view with UNSPECIFIED specs to get its natural size, whatever room the
	 * window has. resetPosition uses the height for its vertical offset, and toolbar toggles call
	 * this again because the size changes.
	 */
	public void getShareTagWH() {
		try {
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			mShareTagView.measure(w, h);
			mShareTagWidth = mShareTagView.getMeasuredWidth();
			mShareTagHeight = mShareTagView.getMeasuredHeight();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	/**
	 * When null, every action except label_draw_btn is skipped entirely, including the highlight
	 * changes.
	 */
	private FloatViewListener clickListener;
	public void setClicklistener(FloatViewListener clicklistener) {
		this.clickListener = clicklistener;
	}


	/**
	 * Callbacks for menu actions. setPanType gets 1 from anno_open_id and 3 from anno_id.
	 * onChooese(int,int) gets a colour constant with code 1 to 6, or R.color.sr_transparents with
	 * 7 or 8 from the alpha switch. onChooese(int) gets line codes 0 to 3. redo is always called
	 * with false, from the clean button.
	 */
	public interface FloatViewListener {
		void setPanType(int type);
		void undo();
		void redo(boolean isReset);
		void onChooese(int color,int alpha);
		void onChooese(int lineType);
		void onLabelTouch(boolean isTouch);
		void stopScreenShare();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			if (isScrolling) {
				return false;
			}
			final int rawX = (int) ev.getRawX();
			final int rawY = (int) ev.getRawY();
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mTouchStartX = ev.getX();
					mTouchStartY = ev.getY();
					mDraging = false;
					break;
				case MotionEvent.ACTION_MOVE:
					float moveX = ev.getX();
					float moveY = ev.getY();
					// Both axes must move more than 15 px. For example, DOWN at local (30,20),
					// then MOVE at local (60,50) with raw (500,800), starts a drag and puts the
					// window at x=470, y=780. A purely horizontal or purely vertical slide never
					// drags.
					if (Math.abs(mTouchStartX - moveX) > 15
							&& Math.abs(mTouchStartY - moveY) > 15) {
						mDraging = true;
						mWmParams.x = (int) (rawX - mTouchStartX);
						mWmParams.y = (int) (rawY - mTouchStartY);
						// The window position is changed in place through the shared mWmParams.
						// Later calls to updateFloatViewLayout and resetPosition start from these
						// values.
						mWindowManager.updateViewLayout(this, mWmParams);
						return false;
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// After a drag the release is swallowed, and only the line-shape backgrounds
					// are refreshed. mDraging stays true until the next press.
					if (mDraging) {
						onResetClick();
						return false;
					} else {
						// For a plain tap the offsets are cleared and the tag view's screen
						// position is stored before the event goes on to the buttons. A
						// label_draw_btn click triggered by this release therefore restores this
						// x.
						mTouchStartY = 0;
						mTouchStartX = 0;
						mDraging = false;

						int[] location = new int[2];
						mShareTagView.getLocationOnScreen(location);
						positionX = location[0];
						positionY = location[1];
					}
					break;
			}
			// Presses, small moves and tap releases reach the child buttons normally.
			return super.dispatchTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// With a null context nothing is created: the window manager, the params and the child
		// views all stay null, and the view is never added.
		if (context == null){
			return;
		}

		Context appContext = context.getApplicationContext();
		mWindowManager = (WindowManager) appContext
				.getSystemService(Context.WINDOW_SERVICE);
		mWmParams = new WindowManager.LayoutParams();
		ShotScreenUtil.getInstance().getWindowLayoutParamsType(appContext,
				mWmParams);
		mWmParams.format = PixelFormat.RGBA_8888;
		// A not-focusable window does not take key focus from the app behind it, but it still
		// receives touches on its own area.
		mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// Top-left gravity makes mWmParams.x and y absolute offsets from the screen's top-left
		// corner, which the drag arithmetic and resetPosition depend on.
		mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
		mScreenWidth = DisplayUtil.getScreenWidthPixels(appContext);
		mScreenHeight = DisplayUtil.getScreenHeightPixels(appContext);
		mWmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		mWmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// The content is added before the window so WRAP_CONTENT sizes the window to the menu.
		// resetPosition comes after addView because it updates an attached window.
		addView(createView(appContext));

		mWindowManager.addView(this, mWmParams);
		resetPosition(mScreenWidth, mScreenHeight);
	}

	private View createView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null root ignores the layout_ attributes on the layout's root element.
		// The view gets default FrameLayout params when added.
		View floatSharelayout = inflater.inflate(R.layout.sr_float_share_menu,
				null);
		mShareTagView = (FrameLayout) floatSharelayout
				.findViewById(R.id.tag_float_view);
		// findView runs first and ends by measuring the collapsed tag. The colour setup sets the
		// switch before its listener exists.
		findView(floatSharelayout);
		findLineView(floatSharelayout);
		findColorView(floatSharelayout);
		floatSharelayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),  
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); 
		return floatSharelayout;
	}
	private void findColorView(View floatSharelayout) {
		color_layout = floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.color_layout);
		red_color_id = floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.red_color_id);
		yellow_color_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.yellow_color_id);
		blue_color_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.blue_color_id);
		green_color_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.green_color_id);
		black_color_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.black_color_id);
		white_color_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.white_color_id);
		alpha_color_id = floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.alpha_color_id);
		red_color_id.setOnClickListener(new ColorClickListener());
		yellow_color_id.setOnClickListener(new ColorClickListener());
		blue_color_id.setOnClickListener(new ColorClickListener());
		green_color_id.setOnClickListener(new ColorClickListener());
		black_color_id.setOnClickListener(new ColorClickListener());
		white_color_id.setOnClickListener(new ColorClickListener());
		// The switch is set before its listener is attached, so this initial state fires no
		// callback.
		updateAlpha(currentSelectAlpha);
		alpha_color_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Switch on sends code 7 and switch off sends 8, both with R.color.sr_transparents
				// as the colour. Without a listener the switch still flips, but currentSelectAlpha
				// keeps its old value.
				if (isChecked){
					if (clickListener != null){
						updateAlpha(7);
						clickListener.onChooese(R.color.sr_transparents,7);
					}
				}else {
					if (clickListener != null){
						updateAlpha(8);
						clickListener.onChooese(R.color.sr_transparents,8);
					}
				}
			}
		});
	}
	private void findLineView(View floatSharelayout) {
		line_layout = (LinearLayout) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.line_layout);
		no_line_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.no_line_id);
		line_id = floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.line_id);
		line_al_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.line_al_id);
		rect_id = (ImageButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.rect_id);
		// The no-line shape button is forced visible regardless of the layout's default.
		no_line_id.setVisibility(View.VISIBLE);
		no_line_id.setOnClickListener(new LineClickListener());
		line_id.setOnClickListener(new LineClickListener());
		line_al_id.setOnClickListener(new LineClickListener());
		rect_id.setOnClickListener(new LineClickListener());
	}
	private void findView(View floatSharelayout) {
		label_util_layout = floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.label_util_layout);
		anno_open_id = floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_open_id);
		anno_id = (RadioButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_id);
		anno_color_id = (RadioButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_color_id);
		anno_repeal_id = (RadioButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_repeal_id);
		anno_clean_id = (RadioButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_clean_id);
		anno_line_type_id = (RadioButton)  floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.anno_line_type_id);
		label_draw_btn = (RadioButton) floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.label_draw_btn);
		btn_stop_share = floatSharelayout.findViewById(R.id.tag_float_menu).findViewById(R.id.stop_share_id);
		label_draw_btn.setOnClickListener(this);
		anno_line_type_id.setOnClickListener(this);
		anno_color_id.setOnClickListener(this);
		anno_open_id.setOnClickListener(this);
		anno_id.setOnClickListener(this);
		anno_repeal_id.setOnClickListener(this);
		anno_clean_id.setOnClickListener(this);
		btn_stop_share.setOnClickListener(this);

		// Initial state: the toolbar is collapsed, the stop button is visible, and only the
		// line-type button is highlighted. The tag is then measured in this collapsed size.
		label_util_layout.setVisibility(View.GONE);
		label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
		btn_stop_share.setVisibility(View.VISIBLE);
		onClickSelect(anno_line_type_id,true);
		onClickSelect(anno_color_id,false);
		onClickSelect(anno_open_id,false);
		onClickSelect(anno_id,false);
		onClickSelect(anno_repeal_id,false);
		onClickSelect(anno_clean_id,false);
		getShareTagWH();
	}

	/**
	 * Maps a colour button id to its code. The highlight and the callback both happen only when a
	 * listener is set, so without one a tap changes nothing.
	 */
	private class ColorClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.red_color_id){
				if (clickListener!=null){
					setCurrentSelectColor(1);
					clickListener.onChooese(Configure.Label.RedColor,1);
				}
			}else if (id == R.id.blue_color_id){
				if (clickListener!=null){
					setCurrentSelectColor(2);
					clickListener.onChooese(Configure.Label.BlueColor,2);
				}
			}else if (id == R.id.green_color_id){
				if (clickListener!=null){
					setCurrentSelectColor(3);
					clickListener.onChooese(Configure.Label.GreenColor,3);
				}
			}else if (id == R.id.yellow_color_id){
				if (clickListener!=null){
					setCurrentSelectColor(4);
					clickListener.onChooese(Configure.Label.YellowColor,4);
				}
			}else if (id == R.id.black_color_id){
				if (clickListener!=null){
					setCurrentSelectColor(5);
					clickListener.onChooese(Configure.Label.BlackColor,5);
				}
			}else if (id == R.id.white_color_id){
				if (clickListener!=null){
					setCurrentSelectColor(6);
					clickListener.onChooese(Configure.Label.WhiteColor,6);
				}
			}
		}
	}

	/**
	 * Maps a shape button id to its code. line_id sends 2 and line_al_id sends 1, so the codes do
	 * not follow the layout order of the fields.
	 */
	private class LineClickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.no_line_id){
				if (clickListener!=null){
					setCurrentSelectLine(0);
					clickListener.onChooese(0);
				}
			}else if (id == R.id.line_id){
				if (clickListener!=null){
					setCurrentSelectLine(2);
					clickListener.onChooese(2);
				}
			}else if (id == R.id.line_al_id){
				if (clickListener!=null){
					setCurrentSelectLine(1);
					clickListener.onChooese(1);
				}
			}else if (id == R.id.rect_id){
				if (clickListener!=null){
					setCurrentSelectLine(3);
					clickListener.onChooese(3);
				}
			}
		}
	}

	/**
	 * The window is removed before the children, and any exception is printed rather than thrown,
	 * so a second removal does not propagate.
	 */
	private void removeFloatView() {
		try {
			mWindowManager.removeView(this);
			removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the view, then detaches it. After this, calls that update the window layout no longer
	 * have an attached view to move.
	 */
	public void destroy() {
		hide();
		removeFloatView();
	}

	public void show() {
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		if (mDraging)
			return;
		if (v.getId() == R.id.stop_share_id){
			if (clickListener != null) {
				clickListener.stopScreenShare();
			}
		}else if(v.getId() == R.id.label_draw_btn){
			// Opening or closing the toolbar resets the highlights to the line-type button, then
			// flips the toolbar's visibility.
			onClickSelect(anno_line_type_id,true);
			onClickSelect(anno_color_id,false);
			onClickSelect(anno_open_id,false);
			onClickSelect(anno_id,false);
			onClickSelect(anno_repeal_id,false);
			onClickSelect(anno_clean_id,false);
			if (label_util_layout != null&& label_util_layout.getVisibility() != View.VISIBLE){
				showLabelLayout();
			}else{
				hideLabelLayout();
			}
			// The window is WRAP_CONTENT, so the tag is measured again after the toggle. The x
			// from the last tap is then applied again while y stays the same.
			getShareTagWH();
			updateFloatViewLayout();
		}else if(v.getId() == R.id.anno_open_id){
			if (clickListener != null) {
				onClickSelect(anno_open_id,true);
				onClickSelect(anno_id,false);
				onClickSelect(anno_color_id,false);
				onClickSelect(anno_repeal_id,false);
				onClickSelect(anno_clean_id,false);
				onClickSelect(anno_line_type_id,false);
				clickListener.setPanType(1);
			}
		}else if(v.getId() == R.id.anno_id){
			if (clickListener != null) {
				onClickSelect(anno_open_id,false);
				onClickSelect(anno_id,true);
				onClickSelect(anno_color_id,false);
				onClickSelect(anno_repeal_id,false);
				onClickSelect(anno_clean_id,false);
				onClickSelect(anno_line_type_id,false);
				clickListener.setPanType(3);
			}
		}else if(v.getId() == R.id.anno_color_id){
			if (clickListener != null) {
				onClickSelect(anno_open_id,false);
				onClickSelect(anno_id,false);
				onClickSelect(anno_color_id,true);
				onClickSelect(anno_repeal_id,false);
				onClickSelect(anno_clean_id,false);
				onClickSelect(anno_line_type_id,false);
				// The colour panel toggles. Opening it closes the line panel and reapplies the
				// stored colour and alpha so the highlights match the last choice.
				if (color_layout.getVisibility() != View.VISIBLE) {
					color_layout.setVisibility(View.VISIBLE);
					line_layout.setVisibility(View.GONE);
					setCurrentSelectColor(currentSelectColor);
					updateAlpha(currentSelectAlpha);
				} else {
					color_layout.setVisibility(View.GONE);
				}
			}
		}else if(v.getId() == R.id.anno_repeal_id){
			if (clickListener != null) {
				onClickSelect(anno_open_id,false);
				onClickSelect(anno_id,false);
				onClickSelect(anno_color_id,false);
				onClickSelect(anno_repeal_id,true);
				onClickSelect(anno_clean_id,false);
				onClickSelect(anno_line_type_id,false);
				clickListener.undo();
			}
		}else if(v.getId() == R.id.anno_clean_id){
			if (clickListener != null) {
				// Clearing closes both sub-panels before telling the listener.
				line_layout.setVisibility(View.GONE);
				color_layout.setVisibility(View.GONE);
				onClickSelect(anno_open_id,false);
				onClickSelect(anno_id,false);
				onClickSelect(anno_color_id,false);
				onClickSelect(anno_repeal_id,false);
				onClickSelect(anno_clean_id,true);
				onClickSelect(anno_line_type_id,false);
				clickListener.redo(false);
			}
		}else if(v.getId() == R.id.anno_line_type_id){
			if (clickListener != null) {
				onClickSelect(anno_open_id,false);
				onClickSelect(anno_id,false);
				onClickSelect(anno_color_id,false);
				onClickSelect(anno_repeal_id,false);
				onClickSelect(anno_clean_id,false);
				onClickSelect(anno_line_type_id,true);
				// The line panel toggles like the colour panel. Opening it closes the colour panel
				// and reapplies the stored line highlight.
				if (line_layout.getVisibility() != View.VISIBLE) {
					line_layout.setVisibility(View.VISIBLE);
					color_layout.setVisibility(View.GONE);
					setCurrentSelectLine(currentSelectLine);
				} else {
					line_layout.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * Null buttons are skipped. Otherwise the pressed or normal background is applied.
	 */
	private void onClickSelect(RadioButton view,boolean isSelect){
		if (view == null)
			return;
		if (isSelect){
			view.setBackgroundResource(R.drawable.tag_bg_press_selector);
		}else{
			view.setBackgroundResource(R.drawable.share_bg_normal1);
		}
	}
	/**
	 * Runs after a drag ends. It highlights the current shape again using the focus/unfocus
	 * drawables, which differ from the normal selectors that setCurrentSelectLine uses, and leaves
	 * currentSelectLine unchanged. A code outside 0 to 3 changes nothing.
	 */
	public void onResetClick(){
		log.E("EnFloatingView......设置当前选中的线条...onResetClick..........."+"currentSelectLine:"+currentSelectLine);
		if (currentSelectLine == 2){
			line_id.setBackgroundResource(R.drawable.line_press_selector);
			line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
			rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
			no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
		}else if (currentSelectLine == 1){
			line_al_id.setBackgroundResource(R.drawable.line_arrow_press_selector);
			line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
			rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
			no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
		}else if (currentSelectLine == 3){
			rect_id.setBackgroundResource(R.drawable.rect_press_selector);
			line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
			line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
			no_line_id.setBackgroundResource(R.drawable.shape_curve_unfocus);
		}else if (currentSelectLine == 0){
			no_line_id.setBackgroundResource(R.drawable.no_line_press_selector);
			rect_id.setBackgroundResource(R.drawable.shape_rectangle_unfocus);
			line_al_id.setBackgroundResource(R.drawable.shape_arrow_unfocus);
			line_id.setBackgroundResource(R.drawable.shape_line_unfocus);
		}
	}
	/**
	 * Public entry that positions the window exactly like resetPosition.
	 */
	public void resetCapPosition(int width, int height) {
		resetPosition(width, height);
	}

	/**
	 * Pins the window 10 px from the left, near the bottom. Landscape, for example 1920x1080 with
	 * a 120 px tag, gives y = 1080-120-50 = 910. Portrait also subtracts the scene's footer: with
	 * 1080x1920, a 120 px tag and a 150 px footer, y = 1920-120-150-100 = 1550.
	 */
	public void resetPosition(int width, int height) {
		mScreenWidth = width;
		mScreenHeight = height;
		try {
			getShareTagWH();
			if (width > height) {
				mWmParams.x = 10;
				mWmParams.y = mScreenHeight - mShareTagHeight - 50;
			} else {// 竖屏
				int downToolBar = VideoControlScene.getInstance(getContext())
						.getFootHeight();
				mWmParams.x = 10;
				mWmParams.y = mScreenHeight - mShareTagHeight - downToolBar
						- 100;
			}
			mWindowManager.updateViewLayout(this, mWmParams);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves only horizontally, to positionX. The current y, whether dragged or reset, is kept.
	 */
	private void updateFloatViewLayout(){
		try {
			mWmParams.x = positionX;
			mWindowManager.updateViewLayout(this, mWmParams);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports GONE when the toolbar was never built, so callers can treat a missing toolbar as
	 * closed.
	 */
	public int getLabelVisibility(){
		if (label_util_layout == null)
			return View.GONE;
		return label_util_layout.getVisibility();
	}

	public void hideLabelLayout(){
		try {
			// Hiding is a no-op when the toolbar is already GONE. Otherwise it closes both
			// sub-panels, stops labelling through LabelEvent, restores the button text and tells
			// the listener that label touch is off. Any exception is printed.
			if (label_util_layout!=null&&label_util_layout.getVisibility() ==View.GONE){
				log.E("LabelView.....EnFloatingView....标注已经关闭了..........");
				return;
			}
			log.E("LabelView.....EnFloatingView....隐藏标注.");
			label_util_layout.setVisibility(View.GONE);
			line_layout.setVisibility(View.GONE);
			color_layout.setVisibility(View.GONE);
			label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
			label_util_layout.setBackgroundResource(R.drawable.share_bg_1);
			LabelEvent.getInstance().stopLabel();
			label_draw_btn.setText(getResources().getString(R.string.sr_open_tag));
			if (clickListener != null)
			clickListener.onLabelTouch(false);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Opens the toolbar only; it never closes it. Unlike a label_draw_btn click, it keeps the
	 * current button highlights. It then remeasures and re-applies positionX.
	 */
	public void openLabelLayout(){
		if (label_util_layout != null&& label_util_layout.getVisibility() != View.VISIBLE) {
			showLabelLayout();
			getShareTagWH();
			updateFloatViewLayout();
		}
	}
	public void showLabelLayout(){
		try {
			// Showing is a no-op when the toolbar is already visible. Otherwise it starts
			// labelling through LabelEvent, switches the button text, highlights the line-type
			// button, gives clean its click selector and reports label touch on. Only a
			// NullPointerException is caught here.
			if (label_util_layout!=null&&label_util_layout.getVisibility() ==View.VISIBLE){
				log.E("LabelView.....EnFloatingView....标注已经打开了.....");
				return;
			}
			log.E("LabelView.....EnFloatingView....显示标注.");
			label_util_layout.setVisibility(View.VISIBLE);
			LabelEvent.getInstance().showLabel();
			label_draw_btn.setText(getResources().getString(R.string.sr_pack_up_label));
			label_draw_btn.setBackgroundResource(R.drawable.share_left_selector);
			anno_line_type_id.setBackgroundResource(R.drawable.tag_bg_press_selector);
			anno_clean_id.setBackgroundResource(R.drawable.tag_bg_click_selector);
			label_util_layout.setBackgroundResource(R.drawable.share_bg_1);
			if (clickListener != null)
				clickListener.onLabelTouch(true);
		}catch (NullPointerException e){
			e.printStackTrace();
		}
	}
	/**
	 * 控制几个菜单按钮的
	 * @param enable
	 */
	public void enableMenu(boolean enable){
		// Enables or disables the eight top-level menu buttons. The colour buttons, shape buttons
		// and alpha switch keep their current state.
		try {
			log.E("ScreenCaptureService...收到申请共享时......标注...isEnable："+enable);
			anno_open_id.setEnabled(enable);
			anno_id.setEnabled(enable);
			anno_color_id.setEnabled(enable);
			anno_repeal_id.setEnabled(enable);
			anno_clean_id.setEnabled(enable);
			anno_line_type_id.setEnabled(enable);
			label_draw_btn.setEnabled(enable);
			btn_stop_share.setEnabled(enable);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Stores the code and highlights the matching colour button while setting the other five to
	 * normal. A code outside 1 to 6 is stored, but no background changes.
	 */
	public void setCurrentSelectColor (int currentSelectColor ) {
		this.currentSelectColor = currentSelectColor;
		if (currentSelectColor == 1){
			red_color_id.setBackgroundResource(R.drawable.color_red_press);
			blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
			green_color_id.setBackgroundResource(R.drawable.color_green_normal);
			yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
			black_color_id.setBackgroundResource(R.drawable.color_black_normal);
			white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
		}else if(currentSelectColor == 2){
			blue_color_id.setBackgroundResource(R.drawable.color_blue_press);
			red_color_id.setBackgroundResource(R.drawable.color_red_normal);
			green_color_id.setBackgroundResource(R.drawable.color_green_normal);
			yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
			black_color_id.setBackgroundResource(R.drawable.color_black_normal);
			white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
		}else if(currentSelectColor == 3){
			green_color_id.setBackgroundResource(R.drawable.color_green_press);
			blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
			red_color_id.setBackgroundResource(R.drawable.color_red_normal);
			yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
			black_color_id.setBackgroundResource(R.drawable.color_black_normal);
			white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
		}else if(currentSelectColor == 4){
			yellow_color_id.setBackgroundResource(R.drawable.color_yellow_press);
			green_color_id.setBackgroundResource(R.drawable.color_green_normal);
			blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
			red_color_id.setBackgroundResource(R.drawable.color_red_normal);
			black_color_id.setBackgroundResource(R.drawable.color_black_normal);
			white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
		}else if(currentSelectColor == 5){
			black_color_id.setBackgroundResource(R.drawable.color_black_press);
			yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
			green_color_id.setBackgroundResource(R.drawable.color_green_normal);
			blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
			red_color_id.setBackgroundResource(R.drawable.color_red_normal);
			white_color_id.setBackgroundResource(R.drawable.color_wihte_normal);
		}else if(currentSelectColor == 6){
			white_color_id.setBackgroundResource(R.drawable.color_wihte_press);
			black_color_id.setBackgroundResource(R.drawable.color_black_normal);
			yellow_color_id.setBackgroundResource(R.drawable.color_yellow_normal);
			green_color_id.setBackgroundResource(R.drawable.color_green_normal);
			blue_color_id.setBackgroundResource(R.drawable.color_blue_normal);
			red_color_id.setBackgroundResource(R.drawable.color_red_normal);
		}
	}

	/**
	 * Code 8 unchecks the switch and any other code checks it. Checking changes the switch state
	 * and fires its listener, which sends that state to clickListener. A call that matches the
	 * current state fires nothing.
	 */
	private void updateAlpha(int currentSelectAlpha){
		this.currentSelectAlpha = currentSelectAlpha;
		if (currentSelectAlpha == 8){
			alpha_color_id.setChecked(false);
		}else{
			alpha_color_id.setChecked(true);
		}
	}


	/**
	 * Stores the code and gives the chosen shape its pressed selector and the other three their
	 * normal selectors. A code outside 0 to 3 is stored without changing any background.
	 */
	public void setCurrentSelectLine(int currentSelectLine) {
		this.currentSelectLine = currentSelectLine;
		if (currentSelectLine == 2){
			line_id.setBackgroundResource(R.drawable.line_press_selector);
			line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
			rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
			no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
		}else if (currentSelectLine == 1){
			line_al_id.setBackgroundResource(R.drawable.line_arrow_press_selector);
			line_id.setBackgroundResource(R.drawable.line_normal_selector);
			rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
			no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
		}else if (currentSelectLine == 3){
			rect_id.setBackgroundResource(R.drawable.rect_press_selector);
			line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
			line_id.setBackgroundResource(R.drawable.line_normal_selector);
			no_line_id.setBackgroundResource(R.drawable.no_line_normal_selector);
		}else if (currentSelectLine == 0){
			rect_id.setBackgroundResource(R.drawable.rect_normal_selector);
			line_al_id.setBackgroundResource(R.drawable.line_arrow_normal_selector);
			line_id.setBackgroundResource(R.drawable.line_normal_selector);
			no_line_id.setBackgroundResource(R.drawable.no_line_press_selector);
		}
	}
}
