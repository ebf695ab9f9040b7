/*
 * Holds two channel lists, the user's own and the remaining ones, each made of the nested
 * ChannelBean with an id and a name.
 */
package com.vallevan.gyyk.ui.jkxy;

import java.util.List;

/**
 * The user's channels (myChannel) and the others (channelList).
 */
public class HealthMyChannelBean {
    /**
     * Neither list is initialised, so both stay null until set; callers must check for null before
     * looping or counting.
     */
    private List<ChannelBean> myChannel;
    private List<ChannelBean> channelList;

    public HealthMyChannelBean() {
    }

    public List<ChannelBean> getMyChannel() {
        return myChannel;
    }

    public void setMyChannel(List<ChannelBean> myChannel) {
        this.myChannel = myChannel;
    }

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelBean> channelList) {
        this.channelList = channelList;
    }

    /**
     * A channel.
     */
    public static class ChannelBean {
        /**
         * The same id and name pair as ChannelListBean, but a separate type, so the two are not
         * interchangeable.
         */
        private String id;
        private String name;

        public ChannelBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
