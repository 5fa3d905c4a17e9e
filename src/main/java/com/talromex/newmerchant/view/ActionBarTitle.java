/*
 * A title bar view that inflates layout_title_bar into itself and fills its left text and icon,
 * centre title, and right text and icon from XML attributes. It also forwards clicks on the left
 * and right areas to a listener. The three-argument constructor reads every attribute into fields,
 * recycles the TypedArray, then calls initViews. initViews inflates the layout, binds the child
 * views through ButterKnife and applies the fields in initActionBar. The public setters change the
 * bound views directly, so they rely on that binding having run in the constructor.
 */
package com.talromex.newmerchant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talromex.newmerchant.R;

public class ActionBarTitle extends RelativeLayout {
	@Bind(R.id.title_bg)
	RelativeLayout title_bg;
	@Bind(R.id.layout_left)
	View layout_left;
	@Bind(R.id.layout_right)
	View layout_right;
	@Bind(R.id.iv_left)
	ImageView iv_left;
	@Bind(R.id.iv_right) 
	ImageView iv_right;
	@Bind(R.id.tv_left)
	TextView tv_left;
	@Bind(R.id.tv_right)
	TextView tv_right;
	@Bind(R.id.tv_title)
	TextView tv_title;
	
	//设置属性值
	private String leftText;
	/**
	 * Colours default to R.color.black; texts and icons stay null when their attribute is absent.
	 */
	private int leftTextColor;
	private String rightText;
	private int rightTextColor;
	private String title;
	private int titleColor;
	private Drawable leftIcon;
	private Drawable rightIcon;
	
	//是否显示
	private boolean leftIconVisible;
	/**
	 * Each flag defaults to true, so a part is shown unless the XML sets it to false.
	 */
	private boolean leftTextVisible;
	private boolean rightIconVisible;
	private boolean rightTextVisible;
	private boolean titleVisible;
	
	private Context mContext;
	
	/**
	 * May stay null; both click handlers check it before calling.
	 */
	private ActionBarTitleClickListener clickListener;
	
	public ActionBarTitle(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		this.mContext=context;
		// When attrs is null, as from the one-argument constructor, every getter below returns its
		// default.
		TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.ActionBarTitle);
		leftText=typedArray.getString(R.styleable.ActionBarTitle_leftText);
		leftTextColor=typedArray.getColor(R.styleable.ActionBarTitle_leftTextColor, context.getResources().getColor(R.color.black));
		
		rightText=typedArray.getString(R.styleable.ActionBarTitle_rightText);
		rightTextColor=typedArray.getColor(R.styleable.ActionBarTitle_rightTextColor, context.getResources().getColor(R.color.black));
		
		title=typedArray.getString(R.styleable.ActionBarTitle_title);
		titleColor=typedArray.getColor(R.styleable.ActionBarTitle_titleColor, context.getResources().getColor(R.color.black));
		
		leftIcon=typedArray.getDrawable(R.styleable.ActionBarTitle_leftIcon);
		rightIcon=typedArray.getDrawable(R.styleable.ActionBarTitle_rightIcon);
		
		//是否显示
		leftIconVisible=typedArray.getBoolean(R.styleable.ActionBarTitle_leftIconVisible, true);
		leftTextVisible=typedArray.getBoolean(R.styleable.ActionBarTitle_leftTextVisible, true);
		rightIconVisible=typedArray.getBoolean(R.styleable.ActionBarTitle_rightIconVisible, true);
		rightTextVisible=typedArray.getBoolean(R.styleable.ActionBarTitle_rightTextVisible, true);
		titleVisible=typedArray.getBoolean(R.styleable.ActionBarTitle_titleVisible, true);
		// The array must not be read after recycle, so every value is copied into fields first.
		typedArray.recycle();
		initViews();
	}
	
	
	public ActionBarTitle(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public ActionBarTitle(Context context) {
		this(context,null);
	}
	
	private void initViews(){
		// With a null parent the root's own layout_ params are ignored; the inflated root is then
		// added as the single child of this RelativeLayout.
		View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_title_bar, null);
		this.addView(rootView);
		// Binding must come before initActionBar, which dereferences every bound field.
		ButterKnife.bind(this, rootView);
		initActionBar();
	}
	
	/**初始化 默认值 */
	private void initActionBar() {
		// A null or empty value keeps whatever text the layout itself defines.
		if(!TextUtils.isEmpty(leftText)){
			tv_left.setText(leftText);
		}
		tv_left.setTextColor(leftTextColor);
		if(leftIcon!=null){
			iv_left.setImageDrawable(leftIcon);
		}
		if(!TextUtils.isEmpty(title)){
			tv_title.setText(title);
		}
		tv_title.setTextColor(titleColor);
		
		if(!TextUtils.isEmpty(rightText)){
			tv_right.setText(rightText);
		}
		tv_right.setTextColor(rightTextColor);
		if(rightIcon!=null){
			iv_right.setImageDrawable(rightIcon);
		}
		
		// GONE rather than INVISIBLE, so a hidden part takes no space in the bar.
		if(leftTextVisible){
			tv_left.setVisibility(VISIBLE);
		}else{
			tv_left.setVisibility(GONE);
		}
		if(leftIconVisible){
			iv_left.setVisibility(VISIBLE);
		}else{
			iv_left.setVisibility(GONE);
		}
		if(titleVisible){
			tv_title.setVisibility(VISIBLE);
		}else{
			tv_title.setVisibility(GONE);
		}
		if(rightTextVisible){
			tv_right.setVisibility(VISIBLE);
		}else{
			tv_right.setVisibility(GONE);
		}
		if(rightIconVisible){
			iv_right.setVisibility(VISIBLE);
		}else{
			iv_right.setVisibility(GONE);
		}
		/**点击事件*/
		layout_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(clickListener!=null){
					clickListener.onLeftIconClick();
				}
			}
		});
		layout_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener!=null){
					clickListener.onRightIconClick();
				}
			}
		});
	}
	
	public void setClickListener(ActionBarTitleClickListener clickListener){
		this.clickListener=clickListener;
	}
	
	public interface ActionBarTitleClickListener{
		void onLeftIconClick();
		void onRightIconClick();
	}


	/**
	 * Takes a drawable or colour resource id, not a colour value.
	 */
	public void setBackground(int background) {
		title_bg.setBackgroundResource(background);
	}
	/**
	 * 设置 ActionBar 的 title
	 * @param title
	 */
	public void setTitle(String title) {
		// An empty or null string is ignored, so the title cannot be cleared through this method.
		if(!TextUtils.isEmpty(title)){
			tv_title.setText(title);
		}
	}
	
	/**
	 * 设置 ActionBar 最右边的 TextView
	 */
	public void setRightText(String rightText) {
		if(!TextUtils.isEmpty(rightText)){
			tv_right.setText(rightText);
		}
	}
	
	/**
	 * Sets the background, not the image, so any leftIcon set through setImageDrawable is drawn
	 * over it.
	 */
	public void setLeftIcon(int id){
		iv_left.setBackgroundResource(id);
	}


	/**
	 * Expects View.VISIBLE, INVISIBLE or GONE.
	 */
	public void setRightTextVisible(int visiable) {
		tv_right.setVisibility(visiable);
	}
	
}
