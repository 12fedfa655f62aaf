/*
 * Builds a modal dialog from one fixed layout. The nested Builder collects a title, a message or
 * custom view, and up to four labelled buttons with listeners. create() then inflates the layout,
 * fills it, hides each button whose text is null, and returns a dialog the back key cannot close.
 * Setters return the builder for chaining. Their resource-id overloads read text through the
 * stored context, so the context must already be set, which both constructors do.
 */
package com.quavalia.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;

/**
 * 自定义对话框
 */
public class YszcDialog extends Dialog {
	public YszcDialog(Context context) {
		super(context);
	}
	
	public YszcDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public static class Builder {
		private String Tag_YszcDialog = "YszcDialog";
		private String title = "提示";	// 标题
		private String message;			// 要显示的消息
		private String positiveButtonText;	// 肯定按钮的文字
		private String negativeButtonText;	// 否定按钮的文字
		private String yhxyButtonText;
		private String yszcButtonText;
		private View contentView;	// 自定义内容视图
		private Context context;	
		private OnClickListener positiveButtonClickListener;	// 按钮的点击事件
		private OnClickListener negativeButtonClickListener;
		private OnClickListener yhxyButtonClickListener;
		private OnClickListener yszcButtonClickListener;
		/**
		 * Lazily created on the first create() call and reused by later calls, so one Builder
		 * hands out the same dialog instance each time.
		 */
		private YszcDialog dialog = null;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * Convenience form that sets the message and the two extra button labels in one step. It
		 * also installs a positive button labelled 确定 whose listener just dismisses the dialog.
		 * The two extra buttons get no listeners here, so they show their text but do nothing when
		 * tapped until setyhxyButton or setyszcButton supplies one.
		 */
		public Builder(Context context, String message, String yhxyButtonText, String yszcButtonText) {
			this.context = context;
			this.message = message;
			this.yhxyButtonText = yhxyButtonText;
			this.yszcButtonText = yszcButtonText;
			
			setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
		}
		
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}
		
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}
		
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}
		
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}
		
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}
		
		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}
		
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}
		
		public Builder setyhxyButton(int yhxyButtonText,
				DialogInterface.OnClickListener listener) {
			this.yhxyButtonText = (String) context.getText(yhxyButtonText);
			this.yhxyButtonClickListener = listener;
			return this;
		}
		
		public Builder setyhxyButton(String yhxyButtonText,
				DialogInterface.OnClickListener listener) {
			this.yhxyButtonText = yhxyButtonText;
			this.yhxyButtonClickListener = listener;
			return this;
		}
		
		public Builder setyszcButton(int yszcButtonText,
				DialogInterface.OnClickListener listener) {
			this.yszcButtonText = (String) context.getText(yszcButtonText);
			this.yszcButtonClickListener = listener;
			return this;
		}
		
		public Builder setyszcButton(String yszcButtonText,
				DialogInterface.OnClickListener listener) {
			this.yszcButtonText = yszcButtonText;
			this.yszcButtonClickListener = listener;
			return this;
		}
		
		/**
		 * Fields are read only at this point, so every setter must be called before create().
		 * Changes made afterwards do not reach a dialog already built.
		 */
		public YszcDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 使用资源中定义的对话框样式实例化
			if(dialog == null) {
				// The R.style.Dialog theme gives the dialog its appearance. Because of the null
				// check, only the first create() call constructs a dialog.
				dialog = new YszcDialog(context, R.style.Dialog);
			}
				
			// 获得弹出框视图
			View layout = inflater.inflate(R.layout.yszcdialog, null);
			// 往上面的弹出框视图中添加内容
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			TextView tv_title = (TextView) layout.findViewById(R.id.yszcdialog_tv_title);
			tv_title.setText(title);	// 设置标题
			// A null label hides the button with GONE, which also frees its space. A label without
			// a listener leaves the button visible and clickable but with no action, and it does
			// not dismiss the dialog by itself.
			if (positiveButtonText != null) {	// 设置按钮的文字及监听事件
				((Button) layout.findViewById(R.id.yszcdialog_btn_positiveButton))
						.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.yszcdialog_btn_positiveButton))
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// -1 equals DialogInterface.BUTTON_POSITIVE, and -2 below
									// equals BUTTON_NEGATIVE, so one listener shared by both
									// buttons can branch on which.
									positiveButtonClickListener.onClick(dialog, -1);
								}
							});
				}
			} else {
				layout.findViewById(R.id.yszcdialog_btn_positiveButton)
						.setVisibility(View.GONE);
			}
			
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.yszcdialog_btn_negativeButton))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.yszcdialog_btn_negativeButton))
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog, -2);
								}
							});
				}
			} else {
				layout.findViewById(R.id.yszcdialog_btn_negativeButton)
						.setVisibility(View.GONE);
			}
			
			// The message takes precedence: when both are set, contentView is ignored. With only
			// contentView set, the content container's existing children are removed before the
			// custom view is added at full size. With neither set, the layout's own message text
			// stays.
			if (message != null) {
				((TextView) layout.findViewById(R.id.yszcdialog_tv_message)).setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.yszcdialog_ly_content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.yszcdialog_ly_content)).addView(contentView, 
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
			
			if (yhxyButtonText != null) {
				((Button) layout.findViewById(R.id.yszcdialog_btn_yhxy))
						.setText(yhxyButtonText);
				if (yhxyButtonClickListener != null) {
					((Button) layout.findViewById(R.id.yszcdialog_btn_yhxy))
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// This button reports -1 and the yszc button below reports -2,
									// the same codes as the positive and negative buttons, so a
									// shared listener cannot tell these pairs apart by which
									// alone.
									yhxyButtonClickListener.onClick(dialog, -1);
								}
							});
				}
			} else {
				layout.findViewById(R.id.yszcdialog_btn_yhxy)
						.setVisibility(View.GONE);
			}
			
			if (yszcButtonText != null) {
				((Button) layout.findViewById(R.id.yszcdialog_btn_yszc))
						.setText(yszcButtonText);
				if (yszcButtonClickListener != null) {
					((Button) layout.findViewById(R.id.yszcdialog_btn_yszc))
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									yszcButtonClickListener.onClick(dialog, -2);
								}
							});
				}
			} else {
				layout.findViewById(R.id.yszcdialog_btn_yszc)
						.setVisibility(View.GONE);
			}
			
			dialog.setContentView(layout);
			// Closing therefore depends on a listener or the caller calling dismiss(), as the
			// default positive listener from the four-argument constructor does.
			dialog.setCancelable(false);	// 不允许返回键关闭
			return dialog;
		}
	}
}
