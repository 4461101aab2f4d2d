// Stand-in for the RongCloud IMKit SDK (not served here): the conversation input bar - a text box,
// a send button and a "+" button that opens a board with the plugins of every registered
// extension module for this conversation type. Layout: res/layout/rc_stub_extension.xml.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaldavik.doctorfamily.R;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {

    private EditText input;
    private LinearLayout pluginBoard;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private Fragment fragment;
    private IExtensionClickListener extensionClickListener;
    private IPluginModule resultPlugin;
    private int resultRequestCode = -1;

    public RongExtension(Context context) {
        super(context);
        setUp(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    /**
     * Unlike the real IMKit bar, this stub has no voice input, emoticon board or paged plugin
     * grid: it has only a text box, a send button and a "+" button whose board is a vertical list
     * of plugin buttons.
     */
    private void setUp(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.rc_stub_extension, this, true);
        input = findViewById(R.id.rc_stub_input);
        pluginBoard = findViewById(R.id.rc_stub_plugin_board);
        Button send = findViewById(R.id.rc_stub_send);
        Button toggle = findViewById(R.id.rc_stub_plugin_toggle);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (extensionClickListener != null) {
                    extensionClickListener.onSendToggleClick(v, text);
                }
                input.setText("");
            }
        });
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pluginBoard.getVisibility() == VISIBLE) {
                    pluginBoard.setVisibility(GONE);
                } else {
                    fillPluginBoard();
                    pluginBoard.setVisibility(VISIBLE);
                }
                if (extensionClickListener != null) {
                    extensionClickListener.onPluginToggleClick(v, RongExtension.this);
                }
            }
        });
    }

    /** The conversation this bar sends into. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        extensionClickListener = listener;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public EditText getInputEditText() {
        return input;
    }

    /** The plugins the registered extension modules offer for this conversation type, in board order. */
    public List<IPluginModule> getPluginModules() {
        List<IPluginModule> plugins = new ArrayList<>();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> offered = module.getPluginModules(conversationType);
            if (offered != null) {
                plugins.addAll(offered);
            }
        }
        return plugins;
    }

    private void fillPluginBoard() {
        pluginBoard.removeAllViews();
        final List<IPluginModule> plugins = getPluginModules();
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int position = i;
            Button button = new Button(getContext());
            button.setText(plugin.obtainTitle(getContext()));
            button.setCompoundDrawablesWithIntrinsicBounds(plugin.obtainDrawable(getContext()), null, null, null);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pluginBoard.setVisibility(GONE);
                    if (extensionClickListener != null) {
                        extensionClickListener.onPluginClicked(plugin, position);
                    }
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            pluginBoard.addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Starts an activity whose result goes back to plugin.onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        resultRequestCode = requestCode;
        if (fragment != null && fragment.isAdded()) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, requestCode);
        }
    }

    /** Called by the conversation fragment with every activity result it gets. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null && requestCode == resultRequestCode) {
            IPluginModule plugin = resultPlugin;
            resultPlugin = null;
            resultRequestCode = -1;
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
