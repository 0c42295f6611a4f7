package app.presenter.impl;

import ak.im.module.ChatMessageBuilder;

import io.reactivex.functions.Function;

/**
 * Once the recipients' messages are sent, the broadcast goes on with the builder they came from.
 */
class BuilderMapper implements Function<Boolean, ChatMessageBuilder> {

    final ChatMessageBuilder builder;

    BuilderMapper(ChatMessageBuilder builder) {
        this.builder = builder;
    }

    @Override
    public ChatMessageBuilder apply(Boolean sent) throws Exception {
        return IBroadcastPresenterImpl.keepBuilder(builder, sent);
    }
}
