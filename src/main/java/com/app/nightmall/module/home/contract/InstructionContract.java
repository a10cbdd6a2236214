/*
 * Declares the sides for loading instruction content by type and announcement detail by id. Both
 * model calls report through one InstructionListener with InstructionBean results. The view has
 * separate success callbacks but shares its error and network callbacks.
 */
package com.app.nightmall.module.home.contract;

import com.app.nightmall.module.home.bean.InstructionBean;
import com.app.nightmall.module.home.listener.InstructionListener;

public interface InstructionContract {
    interface View {
        void getInstructionSuccess(InstructionBean bean);

        void getInstructionError(String msg);

        void announceDetailInfoSuccess(InstructionBean bean);
        void netError();
    }

    interface Presenter {
        void getInstructionInfo(String type);

        void announceDetailInfo(String id);
    }

    interface Model {
        void getInstructionInfo(String type, InstructionListener listener);

        void announceDetailInfo(String id, InstructionListener listener);
    }
}
