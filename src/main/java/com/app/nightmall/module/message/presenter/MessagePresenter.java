/*
 * Bridges the message view and the model. Each presenter method starts the matching model request
 * with a fresh anonymous MessageListener, which forwards to the view only the callbacks that
 * matter for that request. The rest are empty methods. Model and view are fixed at construction
 * and shared by all four calls, so every result goes to the view passed in.
 */
package com.app.nightmall.module.message.presenter;

import com.app.nightmall.module.message.bean.MessageLogisticsBean;
import com.app.nightmall.module.message.bean.MessageSystemBean;
import com.app.nightmall.module.message.contract.MessageContract;
import com.app.nightmall.module.message.listener.MessageListener;

public class MessagePresenter implements MessageContract.Presenter {
    /**
     * Both fields are set only by the constructor and neither is checked, so a null argument shows
     * up as a NullPointerException at first use.
     */
    MessageContract.Model model;
    MessageContract.View view;

    public MessagePresenter(MessageContract.Model model, MessageContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void getSystemMessage() {
        // Server-side failures go to the system-specific error method, while network failures go
        // to the shared netError.
        model.getSystemMessage(new MessageListener() {
            @Override
            public void getSystemMessageSuccess(MessageSystemBean bean) {
                view.getSystemMessageSuccess(bean);
            }

            @Override
            public void getLogisticsMessageSuccess(MessageLogisticsBean bean) {

            }

            @Override
            public void readSuccess(String msg) {

            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void Error(String msg) {
                view.getSystemMessageError(msg);
            }
        });
    }

    @Override
    public void getLogisticsMessage() {
        // Same routing as getSystemMessage, with success and server errors sent to the
        // logistics-specific view methods.
        model.getLogisticsMessage(new MessageListener() {
            @Override
            public void getSystemMessageSuccess(MessageSystemBean bean) {

            }

            @Override
            public void getLogisticsMessageSuccess(MessageLogisticsBean bean) {
                view.getLogisticsMessageSuccess(bean);
            }

            @Override
            public void readSuccess(String msg) {

            }

            @Override
            public void netError() {
                view.netError();
            }

            @Override
            public void Error(String msg) {
                view.getLogisticsMessageError(msg);
            }
        });
    }

    @Override
    public void readLogisticsMessage(String id) {
        // Only readSuccess and Error reach the view, both through the read methods it shares with
        // readSystemMessage.
        model.readLogisticsMessage(id,new MessageListener() {
            @Override
            public void getSystemMessageSuccess(MessageSystemBean bean) {

            }

            @Override
            public void getLogisticsMessageSuccess(MessageLogisticsBean bean) {

            }

            @Override
            public void readSuccess(String msg) {
                view.readMessageSuccess(msg);
            }

            @Override
            public void netError() {

            }

            @Override
            public void Error(String msg) {
                view.readMessageError(msg);
            }
        });
    }

    @Override
    public void readSystemMessage(String id) {
        // Identical to readLogisticsMessage apart from the model call, so the view's callbacks do
        // not say which kind of message was read.
        model.readSystemMessage(id,new MessageListener() {
            @Override
            public void getSystemMessageSuccess(MessageSystemBean bean) {

            }

            @Override
            public void getLogisticsMessageSuccess(MessageLogisticsBean bean) {

            }

            @Override
            public void readSuccess(String msg) {
                view.readMessageSuccess(msg);
            }

            @Override
            public void netError() {

            }

            @Override
            public void Error(String msg) {
                view.readMessageError(msg);
            }
        });
    }
}
