/*
 * Groups the three roles of the message screen: a view that shows results, a presenter that the
 * view calls, and a model that performs the requests and reports back through a MessageListener.
 */
package com.app.nightmall.module.message.contract;

import com.app.nightmall.module.message.bean.MessageLogisticsBean;
import com.app.nightmall.module.message.bean.MessageSystemBean;
import com.app.nightmall.module.message.listener.MessageListener;

public interface MessageContract {
    interface Presenter{
        void getSystemMessage();
        void getLogisticsMessage();
        void readLogisticsMessage(String id);
        void readSystemMessage(String id);
    }
    /**
     * Read outcomes share one success method and one error method for both message kinds. Fetch
     * errors are split by kind, and netError serves both fetches.
     */
    interface View{
        void readMessageSuccess(String msg);
        void readMessageError(String msg);
        void getSystemMessageSuccess(MessageSystemBean systemSuccess);
        void getLogisticsMessageSuccess(MessageLogisticsBean bean);
        void netError();
        void getLogisticsMessageError(String msg);
        void getSystemMessageError(String msg);
    }
    interface Model{
        void getSystemMessage(MessageListener listener);
        void getLogisticsMessage(MessageListener listener);
        void readLogisticsMessage(String id,MessageListener listener);
        void readSystemMessage(String id,MessageListener listener);
    }
}
