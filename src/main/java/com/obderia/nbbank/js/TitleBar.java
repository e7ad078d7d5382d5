/*
 * Standard title bar built by SetTitleBarTask. getView inflates the layout and looks up the title
 * and three buttons, so it must run before any setter; otherwise the setters hit null fields. The
 * setters that SetTitleBarTask uses only switch visibility on null versus non-null and attach
 * click listeners, while setTag writes the title text. onLayout is empty, so callers add the
 * returned root rather than this ViewGroup.
 */
package com.obderia.nbbank.js;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obderia.jybank.ItemViewActions;
import com.brinevik.jybank.R;

public final class TitleBar extends ViewGroup implements ItemViewActions{
	   private Context context = null;
	    public Button leftButton = null;
	    private Button rightButton = null;
	    private Button secondRightButton = null;
	    private Button titleTextView = null;
	    private RelativeLayout titleLayout = null;
	    private View root;
	    private int layoutId;
	    public TitleBar(Context context) {
	        super(context);
	        this.context = context;
	    }
	    
	    /**
	     * Gives the right button its text-button background and shows it.
	     */
	    public void showRightButtonStyled(){
	    	rightButton.setBackgroundResource(R.drawable.titlebtn2word_n);
	    	rightButton.setVisibility(View.VISIBLE);
	    }
	    

	    /**
	     * Only the visibility and background change; the text argument is not written to the
	     * button.
	     */
	    public void setLeftButton(String text){
	    	if(text == null){
	    		leftButton.setVisibility(View.INVISIBLE);
	    	} else {	    	
		    	leftButton.setBackgroundResource(R.drawable.titlebtn2word_n);
		    	leftButton.setVisibility(View.VISIBLE);
	        }
	    }
	    
	    /**
	     * Unlike setHint, this writes the text and removes the background; null hides the button
	     * with INVISIBLE, which keeps its space in the layout.
	     */
	    public void setRightButtonText(String text){
	    	if(text == null){
	    		rightButton.setVisibility(View.INVISIBLE);
	    	}else {
	    		rightButton.setBackgroundResource(0);
	    		if (text!=null)
	    		rightButton.setText(text);
	    		rightButton.setVisibility(View.VISIBLE);
	    	}
	    }

	    public View getView() {
	        LayoutInflater inflater = LayoutInflater.from(this.context);
	        layoutId = R.layout.main;
	        // Inflating without a parent returns the layout's own root, which the caller then adds
	        // to its container.
	        root = inflater.inflate(layoutId, null);
	        this.titleLayout = (RelativeLayout) root.findViewById(R.id.titleLayout);
	        this.leftButton = (Button) root.findViewById(R.id.title_bar_left_button);
	        this.rightButton = (Button) root.findViewById(R.id.title_bar_right_button);
	        this.secondRightButton = (Button) root.findViewById(R.id.title_bar_right_btntwo);
	        this.titleTextView = (Button) root.findViewById(R.id.title_bar_title_textview);
	        // Alpha 0 makes the title button's background fully transparent while its text stays
	        // visible.
	        this.titleTextView.getBackground().setAlpha(0);
			setText(null);
			setHint(null);
			setSubtitle(null);
	        return root;
	    }

	    @Override
	    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    }
	    
	    public void setPrimaryClickListener(View.OnClickListener listener) {
	    	leftButton.setOnClickListener(listener);
	    	System.out.println("coanidaye==========================================");
	        
	    }

	    /**
	     * Controls left-button visibility only: null makes it INVISIBLE and any other text makes
	     * it VISIBLE. setHint and setSubtitle do the same for the right and second-right buttons.
	     */
	    public void setText(String text) {
	    	if(text == null){
	    		leftButton.setVisibility(View.INVISIBLE);
	    	}else {
	    		leftButton.setVisibility(View.VISIBLE);
	        }
	    }

	    public void setSecondaryClickListener(View.OnClickListener listener) {
	        rightButton.setOnClickListener(listener);
	    }
	    public void setHint(String text) {
	    	if(text == null){
	    		rightButton.setVisibility(View.INVISIBLE);
	    	}else {
	    		rightButton.setVisibility(View.VISIBLE);
	        }
	    }	
	    
	    public void setTertiaryClickListener(View.OnClickListener listener){
	    	secondRightButton.setOnClickListener(listener);
	    }
	    public void setSubtitle(String subtitle){
	    	if(subtitle == null){
	    		secondRightButton.setVisibility(View.INVISIBLE);
	    	}else {
	    		secondRightButton.setVisibility(View.VISIBLE);
	        }
	    	
	    }

	    /**
	     * Overloads View.setTag with a String parameter and uses it to set the title text instead
	     * of a view tag.
	     */
	    public void setTag(String title) {
	    	titleTextView.setText(title);
	    }
}
