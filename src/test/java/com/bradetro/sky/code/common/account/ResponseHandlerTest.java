package com.bradetro.sky.code.common.account;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

/** A failed request still answers its caller, so a screen can end its waiting. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    @Test
    public void failedCommentsAnswerAnEmptyPage() {
        final List<?>[] answered = new List<?>[1];
        new CommentResponseHandler(comments -> answered[0] = comments).onFailure(500, null, null, new IOException("refused"));
        assertTrue(answered[0].isEmpty());
    }
}
