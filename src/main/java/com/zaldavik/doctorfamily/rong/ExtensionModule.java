/*
 * Supplies the plugins shown in the input extension's plus area for each conversation type.
 * Private chats get audio and video plugins unless the target id contains "H".
 */
package com.zaldavik.doctorfamily.rong;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ExtensionModule extends DefaultExtensionModule {

    private List<IPluginModule> pluginModuleList;
    /**
     * Only the String constructor sets this field. The other two constructors leave it null.
     */
    private String targetId;
    private boolean isShowVideo=true;

    public ExtensionModule(String id){
        this.targetId=id;
    }

    public ExtensionModule(boolean isShowVideo) {
        this.isShowVideo = isShowVideo;
    }

    public ExtensionModule() {
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }




    /**
     * Builds a new list on every call and replaces the field with it. For example, PRIVATE with
     * targetId "H12" yields only the image plugin, while "D12" yields the image, audio and video
     * plugins.
     */
    @Override
    public List getPluginModules(Conversation.ConversationType conversationType) {
        /**定制+ 号区域**/
        pluginModuleList = new ArrayList<>();
        ImagePlugin imagePlugin = new ImagePlugin();
        DefaultLocationPlugin locationPlugin = new DefaultLocationPlugin();
        /**新增的模块**/
        MyAudioPlugin myAudioPlugin=new MyAudioPlugin();
        MyVideoPlugin myVideoPlugin=new MyVideoPlugin();
        FilePlugin filePlugin=new FilePlugin();

        // Types other than PRIVATE and GROUP match no case and get an empty list.
        switch (conversationType) {
            case PRIVATE:
                pluginModuleList.add(imagePlugin);
                // Audio and video plugins are added only when targetId has no "H". A null
                // targetId, left by the other constructors, counts as having no "H".
                if(targetId == null || !targetId.contains("H")) {
                    pluginModuleList.add(myAudioPlugin);
                    pluginModuleList.add(myVideoPlugin);
                }
                break;
            case GROUP:
                pluginModuleList.add(imagePlugin);
                break;
        }
        return pluginModuleList;
    }
}
