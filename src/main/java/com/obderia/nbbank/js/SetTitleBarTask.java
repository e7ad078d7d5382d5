/*
 * Rebuilds the native title bar from a JSON description sent by the page. It first toggles the
 * bottom layout, then clears the title bar layout, inflates either a plain or a standard TitleBar
 * into it, sets the title, and wires the left button and one or two right buttons. Known function
 * names map to native listeners, and any other name becomes a JsClickListener that runs it as
 * script. A JSON error stops the work where it happens and leaves the bar partly built.
 */
package com.obderia.nbbank.js;

import android.view.View;

import com.obderia.jybank.ItemViewActions;
import com.obderia.jybank.PlainTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SetTitleBarTask implements Runnable
{
    private final String json;
    final SysClientJsImpl owner;
    
    SetTitleBarTask(SysClientJsImpl owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }

    public final void run()
    {
        try
        {
            JSONObject titleJSONObject = new JSONObject(json);
            // The key is looked for in the serialized text, so the word also matches when it
            // appears inside a value; only the exact value "show" makes the bottom layout visible.
            if (titleJSONObject.toString().contains("isbottomShow") && owner.bottomLayout != null) {
                if ("show".equals(titleJSONObject.getString("isbottomShow"))) {
                	owner.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                	owner.bottomLayout.setVisibility(View.GONE);
                }
            }
            // Without a title bar layout, only the bottom-layout step runs.
            if (owner.titleBarLayout == null)
                return;
            owner.titleBarLayout.setVisibility(View.VISIBLE);
            owner.titleBarLayout.removeAllViewsInLayout();
            ItemViewActions titleBar;
            titleBar = null;
            // Only "isBts" equal to the string "true" picks PlainTitleBar; any other value or a
            // missing key gives the standard TitleBar.
            if (titleJSONObject.toString().contains("isBts")) {
              if ("true".equals(titleJSONObject.getString("isBts"))){
                 titleBar = new PlainTitleBar(this.owner.content);
                }else{
                 titleBar = new TitleBar(this.owner.content);
               }
            }else{
             titleBar = new TitleBar(this.owner.content);
            }
            // getView must run before the setters below, because TitleBar fills its button fields
            // while inflating.
            owner.titleBarLayout.addView(titleBar.getView());
            titleBar.setTag(titleJSONObject.getString("title"));
            if(titleJSONObject.has("leftButton")){
            	if(titleJSONObject.getJSONObject("leftButton").getBoolean("exist"))
            	{
            		JSONObject leftButtonJSONObject = titleJSONObject.getJSONObject("leftButton");
            		// A left func of "gotoHome()" is handled natively through
            		// TitleBackClickListener; a leftButton with exist false, or no leftButton at
            		// all, passes null to setText.
            		if("gotoHome()".equals(leftButtonJSONObject.getString("func")))
            			titleBar.setPrimaryClickListener(new TitleBackClickListener(this));
            		else
            			titleBar.setPrimaryClickListener(new JsClickListener(owner.webView, owner.act, leftButtonJSONObject.getString("func")));
            		titleBar.setText(leftButtonJSONObject.getString("name"));
            	} else
            	{
            		titleBar.setText(null);
            	}
            } else
            {
            	titleBar.setText(null);
            }
            if(titleJSONObject.has("rightButton")){
            	if(titleJSONObject.getJSONObject("rightButton").getBoolean("exist"))
            	{
            		// "buttons" is read as text and parsed again, so either a nested array or a
            		// string holding one works. Its first two objects fill the right and
            		// second-right buttons, and fewer than two raise a JSONException.
            		if(titleJSONObject.getJSONObject("rightButton").has("buttons")){
            			JSONObject rightButtonJSONObject = titleJSONObject.getJSONObject("rightButton");
            			JSONArray rightButtonJSONArray = new JSONArray(rightButtonJSONObject.getString("buttons"));
            			JSONObject rightButtonJSONObject1 = new JSONObject();
            			JSONObject rightButtonJSONObject2 = new JSONObject();
            			for(int i = 0; i < rightButtonJSONArray.length(); i++)
            			{
            				rightButtonJSONObject1 = rightButtonJSONArray.getJSONObject(0);
            				rightButtonJSONObject2 = rightButtonJSONArray.getJSONObject(1);
            			}
            			titleBar.setSecondaryClickListener(new JsClickListener(owner.webView, owner.act, rightButtonJSONObject1.getString("func")));
            			titleBar.setHint(rightButtonJSONObject1.getString("name"));
            			titleBar.setTertiaryClickListener(new JsClickListener(owner.webView, owner.act, rightButtonJSONObject2.getString("func")));
            			titleBar.setSubtitle(rightButtonJSONObject2.getString("name"));
            		} else{
            			JSONObject rightButtonJSONObject = titleJSONObject.getJSONObject("rightButton");
            			titleBar.setHint(rightButtonJSONObject.getString("name"));
            			// Without "buttons", "goExist()" and "goHome()" get native exit and home
            			// handlers, and any other func runs as page script.
            			if("goExist()".equals(rightButtonJSONObject.getString("func")))
            				titleBar.setSecondaryClickListener(new TitleExitClickListener(this));
            			else if("goHome()".equals(rightButtonJSONObject.getString("func")))
            				titleBar.setSecondaryClickListener(new TitleHomeClickListener(this));
            			else
            				titleBar.setSecondaryClickListener(new JsClickListener(owner.webView, owner.act, rightButtonJSONObject.getString("func")));
            		}
            	} else
            	{
            		titleBar.setHint(null);
            	}
            } else
            {
            	titleBar.setHint(null);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
