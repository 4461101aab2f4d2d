/*
 * Robolectric tests that drive the app's online consultation screens end to end, from the main
 * screen's consulting tab into quick questions, conversations, ratings, doctor profiles,
 * department changes and history. Each test logs in and opens the tab through openConsulting,
 * moves between screens with tap and tapText, and then checks two things: the texts on screen, and
 * the records in the in-process backend's store or the stub IM server. Changes to the store are
 * made while holding its monitor, which the backend also takes, so a test can change seeded data
 * or hold back the backend's answers. The main field is set only by openConsulting, so any test
 * that reads it must call that first.
 */
package com.zaldavik.doctorfamily;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.doctorfamily.PhotoPicker.PhotoPickerActivity;
import com.zaldavik.doctorfamily.rong.ConversationActivity;
import com.zaldavik.doctorfamily.ui.SplashActivity;
import com.zaldavik.doctorfamily.ui.main.MainActivity;
import com.zaldavik.doctorfamily.ui.DrawLeft.PhotoActivity;
import com.zaldavik.doctorfamily.ui.question.ChoosehealthrecordsActivity;
import com.zaldavik.doctorfamily.ui.contacts.DoctorDetailActivity;
import com.zaldavik.doctorfamily.ui.question.ConsultingAndMyDoctorFragment;
import com.zaldavik.doctorfamily.ui.question.DoctorInfoActivity;
import com.zaldavik.doctorfamily.ui.question.EvaluateDoctorActivity;
import com.zaldavik.doctorfamily.ui.question.HistoryServicesActivity;
import com.zaldavik.doctorfamily.ui.question.QuickquestionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import backend.BackendServer;
import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongStubServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D7-D14: online consultation, from the main screen's consulting tab. */
public class ConsultTest extends AppTest {

    /**
     * Text of the doctor's reply posted through the backend; tests wait for it to appear in the
     * chat before going on.
     */
    private static final String REPLY = "请每天早晚各测一次血压并记录。";
    private static final String NEW_ASK = "孩子发烧两天了，38.5度，需要去医院吗？";
    private static final String FOLLOW_UP = "测了一周，早上都在150左右。";
    /**
     * Seeded question of consultation 62001 for the demo user; most tests wait for it as the sign
     * that the consultation list has loaded.
     */
    private static final String ASK = "最近血压偏高，早上头晕，需要调整用药吗？";

    /**
     * Main screen from the latest openConsulting call; the unread-dot test reads its tab badge.
     */
    private MainActivity main;

    /** D7: the questions left, the consultations, and a pull-down reload. */
    @Test
    public void consultingTabShowsQuestionsLeftAndConsultations() {
        // The demo user's seed gives three questions left, so the label reads left(3) once the
        // count has loaded.
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(left(3)));
        List<String> t = texts(tab);
        assertTrue(t.toString(), t.contains(ASK));
        assertTrue(t.toString(), t.contains("刘医生"));
        assertTrue(t.toString(), t.contains(app.getString(R.string.Tobeevaluated)));

        // User 10001 is the demo user, whose count the tab shows; holding the store's monitor
        // keeps the backend from reading the record while it changes.
        synchronized (server.store()) {
            server.store().users.get("10001").questionsLeft = 5;
        }
        // The label can only move from left(3) to left(5) if the pull makes the tab fetch the
        // count again.
        pull(tab.findViewById(R.id.sr_refresh));
        waitUntil(() -> texts(tab).contains(left(5)));
        // the spinner stops with the list's answer, which comes apart from the count's
        waitUntil(() -> !((SwipeRefreshLayout) tab.findViewById(R.id.sr_refresh)).isRefreshing());
    }

    /** D7 empty state, and no questions left: the quick-question button only says so. */
    @Test
    public void noConsultationsShowsEmptyStateAndNoQuestionsLeft() {
        // A number whose seeded user has no consultations and zero questions left.
        View tab = openConsulting("13600000003");
        waitUntil(() -> texts(tab).contains(app.getString(R.string.Noongoingservices)));
        assertTrue(texts(tab).toString(), texts(tab).contains(left(0)));
        // Drops the activities started so far, so the null check at the end sees only what the tap
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapText(tab, left(0));
        assertEquals("您没有提问次数", ShadowToast.getTextOfLatestToast());
        // Runs any posted work, so an activity started late would still be recorded before the
        // check.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** D8: a doctor's reply marks the consultation unread; opening it marks it read and shows the chat. */
    @Test
    public void openingAConsultationMarksItReadAndShowsItsConversation() {
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(ASK));
        // Badge on the main screen's consulting tab; it is hidden while every consultation is
        // read.
        View dot = main.findViewById(R.id.iv_cy_notify);
        assertFalse(dot.isShown());

        // The backend returns non-null once the reply is stored against question 62001.
        assertNotNull(BackendServer.doctorReply("62001", REPLY));
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        RecyclerView list = tab.findViewById(R.id.rc_consulting);
        // Row 0 is consultation 62001, the demo user's only ongoing one, and it gets its own red
        // dot.
        waitUntil(() -> list.getChildAt(0).findViewById(R.id.iv_red).getVisibility() == View.VISIBLE);

        tapText(tab, ASK);
        // Conversation target ids are the question id with a leading C: "C62001" maps to question
        // "62001", and the photo test strips it the same way with substring(1).
        ConversationActivity chat = nextChat("C62001");
        waitUntil(() -> texts(chat).contains(REPLY));
        // Opening the chat must set the read flag on the server, and only then do the badge and
        // the row dot clear.
        waitUntil(() -> server.store().questions.get("62001").read);
        waitUntil(() -> dot.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_red).getVisibility());
    }

    /**
     * D9: a quick question with a photo from the picker, for a family member: the photo is
     * compressed and sent with it, the question opens in its conversation and one question less
     * is left.
     */
    @Test
    public void quickQuestionWithPhotoForAFamilyMember() throws Exception {
        // An 800 by 600 noise JPEG saved at quality 95 is large enough that the app's compression
        // must shrink it.
        File photo = photoInMediaStore(800, 600);
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(left(3)));
        tapText(tab, left(3));
        QuickquestionActivity quick = next(QuickquestionActivity.class);
        ((EditText) quick.findViewById(R.id.et_quickquestioncontent)).setText(NEW_ASK);

        // No thumbnail shows until a photo is picked.
        assertFalse(quick.findViewById(R.id.iv_selectpic).isShown());
        tap(quick, R.id.ib_selectpictures);
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rc_photopicker);
        // Waits until the grid has two cells, then taps the second; that tap alone must finish the
        // picker.
        waitUntil(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not carry results between activities by itself, so the picker's result
        // code and intent are handed to the question screen here.
        shadowOf(quick).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(quick.findViewById(R.id.iv_selectpic).isShown());
        tap(quick, R.id.iv_selectpic);
        // The viewer must get the path of the original file, not of the compressed copy.
        assertEquals(photo.getPath(), next(PhotoActivity.class).getIntent().getStringExtra("imgurl"));

        tap(quick, R.id.tv_right_content);
        ChoosehealthrecordsActivity choose = next(ChoosehealthrecordsActivity.class);
        waitUntil(() -> texts(choose).contains("李四"));
        assertTrue(texts(choose).contains("张三"));
        // Picks the family member whose record belongs to patient 10002, as checked below.
        tapText(choose.getWindow().getDecorView(), "李四");
        tap(choose, R.id.bt_Submissionproblem);

        ConversationActivity chat = nextChat(null);
        String rongId = chat.getIntent().getData().getQueryParameter("targetId");
        Store.Question q = server.store().questions.get(rongId.substring(1));
        assertEquals(NEW_ASK, q.ask);
        assertEquals("10002", q.patientId);
        // The image URL has the form .../upload/<id>.<ext>, and the regex keeps only the id for
        // the file lookup: ".../upload/abc12.jpg" gives "abc12".
        byte[] sent = server.store().files.get(q.img.replaceAll(".*/upload/(\\w+)\\..*", "$1"));
        assertTrue(q.img, q.img.endsWith(".jpg"));
        // Exactly one JPEG must sit in the external cache: the compressed copy, smaller than the
        // source.
        File[] compressed = app.getExternalCacheDir().listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, compressed.length);
        assertTrue(compressed[0].length() + " of " + photo.length(), compressed[0].length() < photo.length());
        assertTrue(sent.length + " of " + photo.length(), sent.length < photo.length());
        // Asking used one question: the count goes from three to two.
        assertEquals(2, server.store().users.get("10001").questionsLeft);
        waitUntil(() -> texts(chat).contains(NEW_ASK));
        // The second message this user sent in the chat must be the photo.
        assertTrue(mine(chat).get(1).getContent() instanceof ImageMessage);
        assertTrue(quick.isFinishing());
        assertTrue(choose.isFinishing());
        waitUntil(() -> texts(tab).contains(left(2)) && texts(tab).contains(NEW_ASK));
        assertTrue(texts(tab).contains(app.getString(R.string.newquestion)));
    }

    /** D9: a question shorter than ten characters is not taken on. */
    @Test
    public void quickQuestionShorterThanTenCharactersIsStopped() {
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(left(3)));
        tapText(tab, left(3));
        QuickquestionActivity quick = next(QuickquestionActivity.class);
        ((EditText) quick.findViewById(R.id.et_quickquestioncontent)).setText("头晕 三天了");
        tap(quick, R.id.tv_right_content);
        assertEquals(app.getString(R.string.Pleasefillinthecontents), ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** D10: follow-up text, image and voice messages go to the server and show as sent. */
    @Test
    public void followUpMessagesAreSentToTheDoctor() throws Exception {
        ConversationActivity chat = openConsultation();
        Store.Question q = server.store().questions.get("62001");
        // Seeded messages already on the question; each send below must add exactly one after
        // them.
        int before = q.messages.size();

        ((EditText) chat.findViewById(R.id.rc_stub_input)).setText(FOLLOW_UP);
        tap(chat, R.id.rc_stub_send);
        waitUntil(() -> q.messages.size() == before + 1);
        // On the server each message has a type: "1" for text, "2" for the image and "3" for the
        // voice message below.
        assertEquals("1", q.messages.get(before).get("msg_type"));
        assertEquals(FOLLOW_UP, q.messages.get(before).get("content"));
        waitUntil(() -> texts(chat).contains(FOLLOW_UP));

        // Opens the plugin panel; its image entry starts an ACTION_GET_CONTENT chooser, which the
        // test answers with a file URI.
        tap(chat, R.id.rc_stub_plugin_toggle);
        tapText(chat.getWindow().getDecorView(), app.getString(R.string.rc_stub_plugin_image));
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = photo(300, 200);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> q.messages.size() == before + 2);
        assertEquals("2", q.messages.get(before + 1).get("msg_type"));
        assertTrue(q.messages.get(before + 1).get("content").endsWith(".jpg"));

        File voice = new File(app.getCacheDir(), "voice.amr");
        // An AMR header followed by filler bytes, enough of a file for the voice message to carry.
        Files.write(voice.toPath(), "#!AMR\n0123456789".getBytes(StandardCharsets.US_ASCII));
        // what the kit's voice input sends once a recording ends
        RongIM.getInstance().sendMessage(Message.obtain("C62001", Conversation.ConversationType.PRIVATE,
                VoiceMessage.obtain(Uri.fromFile(voice), 3)), null, null, null);
        waitUntil(() -> q.messages.size() == before + 3);
        assertEquals("3", q.messages.get(before + 2).get("msg_type"));

        // Three sent messages: text, image and voice. Each must reach SENT and none may show the
        // failure label.
        waitUntil(() -> mine(chat).size() == 3);
        for (Message m : mine(chat)) {
            assertEquals(Message.SentStatus.SENT, m.getSentStatus());
        }
        assertFalse(texts(chat).contains(app.getString(R.string.rc_stub_send_failed)));
    }

    /** D10: a message the server refuses (the consultation is closed) shows as failed. */
    @Test
    public void followUpRefusedShowsAsFailed() {
        ConversationActivity chat = openConsultation();
        Store.Question q = server.store().questions.get("62001");
        synchronized (server.store()) {
            // At this status the server refuses further messages; it is set under the store's
            // monitor so the next request sees it.
            q.status = "3";
        }
        ((EditText) chat.findViewById(R.id.rc_stub_input)).setText(FOLLOW_UP);
        tap(chat, R.id.rc_stub_send);
        waitUntil(() -> texts(chat).contains(app.getString(R.string.rc_stub_send_failed)));
        assertEquals(Message.SentStatus.FAILED, mine(chat).get(0).getSentStatus());
        // Still only the two seeded messages, so the refused text was never stored.
        assertEquals(2, q.messages.size());
    }

    /** D11: rating the doctor of a consultation, with a level, its tags and a comment. */
    @Test
    public void doctorIsRatedFromTheConsultation() {
        ConversationActivity chat = openConsultation();
        // The rating button shows only while the question is not yet evaluated.
        assertTrue(chat.findViewById(R.id.bt_toEvaluate).isShown());
        tap(chat, R.id.bt_toEvaluate);
        EvaluateDoctorActivity rate = next(EvaluateDoctorActivity.class);
        waitUntil(() -> texts(rate).contains("回复及时"));
        assertTrue(texts(rate).toString(), texts(rate).contains("刘医生"));
        assertTrue(texts(rate).contains("高血压、冠心病的诊治"));

        // The middle level swaps in its own four tags; it is stored as level "2".
        tap(rate, R.id.bt_general);
        assertTrue(texts(rate).toString(), texts(rate).containsAll(Arrays.asList("回复一般", "解答不够详细", "态度一般", "建议不够具体")));
        // Tags 1 and 3 of the four are picked, so the stored tag is the first and third labels
        // joined by a comma.
        tap(rate, R.id.bt_evaluated_1);
        tap(rate, R.id.bt_evaluated_3);
        ((EditText) rate.findViewById(R.id.et_content)).setText("回复有点慢，但建议有用");
        tap(rate, R.id.bt_submit);
        waitUntil(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // The seed holds no ratings, so index 0 is the one just submitted.
        Store.Rating r = server.store().ratings.get(0);
        assertEquals("62001", r.questionId);
        assertEquals("10101", r.doctorId);
        assertEquals("2", r.level);
        assertEquals("回复一般,态度一般", r.tag);
        assertEquals("回复有点慢，但建议有用", r.content);
        assertTrue(server.store().questions.get("62001").evaluated);

        // The rating screen's result is handed back by hand; with it the chat hides the rating
        // button.
        shadowOf(chat).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        assertFalse(chat.findViewById(R.id.bt_toEvaluate).isShown());
    }

    /**
     * A doctor's message that belongs to none of the user's questions must leave the consultation
     * list unchanged.
     */
    @Test
    public void doctorsMessageWithoutItsQuestionLeavesTheConsultationsAsTheyWere() {
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(ASK));
        // The stub server delivers the message as though the doctor's IM id had sent it to the
        // demo user's id.
        RongStubServer.sendAs("chunyu10101", Conversation.ConversationType.PRIVATE, "M10001", TextMessage.obtain("您好"));
        settle();
        assertTrue(texts(tab).contains(ASK));
    }

    /**
     * Taps on the level, a tag and submit, made before the doctor's data has loaded, must be
     * ignored: the screen stays open and no rating is stored.
     */
    @Test
    public void ratingButtonsTappedBeforeTheDoctorsDataDoNothing() {
        ConversationActivity chat = openConsultation();
        tap(chat, R.id.bt_toEvaluate);
        EvaluateDoctorActivity rate;
        // the backend answers only after the taps
        synchronized (server.store()) {
            rate = next(EvaluateDoctorActivity.class);
            tap(rate, R.id.bt_general);
            tap(rate, R.id.bt_evaluated_1);
            tap(rate, R.id.bt_submit);
        }
        // Once the monitor is released, the doctor's data loads; only after that is it checked
        // that the submit did nothing.
        waitUntil(() -> texts(rate).contains("回复及时"));
        assertFalse(rate.isFinishing());
        assertTrue(server.store().ratings.isEmpty());
    }

    /** D12: the doctor's profile, from a tap on the doctor in the consultation. */
    @Test
    public void doctorProfileOpensFromTheConsultation() {
        // One earlier rating with two tags, so each of those tags shows in the profile with a
        // count of one.
        synchronized (server.store()) {
            Store.Rating earlier = new Store.Rating();
            earlier.doctorId = "10101";
            earlier.questionId = "62001";
            earlier.userId = "10002";
            earlier.level = "1";
            earlier.tag = "回复及时,解答专业";
            server.store().ratings.add(earlier);
        }
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(ASK));
        // A reply gives the chat something to wait for before the doctor's name is tapped.
        BackendServer.doctorReply("62001", REPLY);
        tapText(tab, ASK);
        ConversationActivity chat = nextChat("C62001");
        waitUntil(() -> texts(chat).contains(REPLY));

        tapText(chat.getWindow().getDecorView(), "刘医生");
        DoctorInfoActivity info = next(DoctorInfoActivity.class);
        // The tag counts load last, so the test waits for them before reading every text.
        waitUntil(() -> texts(info).contains("解答专业(1)"));
        List<String> t = texts(info);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("刘医生", "北京协和医院 心内科  主任医师", "高血压、冠心病的诊治",
                "100%", "5.0分", "回复及时(1)")));
    }

    /** D13: re-choosing the department inside a consultation. */
    @Test
    public void departmentIsReChosenInAConsultation() {
        ConversationActivity chat = openConsultation();
        View panel = chat.findViewById(R.id.ll_changesection);
        // The department panel stays hidden until the re-select button is tapped.
        assertFalse(panel.isShown());
        tap(chat, R.id.bt_Reelectionsection);
        assertTrue(panel.isShown());
        waitUntil(() -> texts(panel).contains("外科") && texts(panel).contains("心血管内科"));

        // Choosing a top-level department replaces the sub-list with that department's own
        // entries.
        tapText(panel, "外科");
        waitUntil(() -> texts(panel).contains("骨科"));
        assertFalse(texts(panel).contains("心血管内科"));
        // Confirming without a sub-department only shows a toast, and the panel stays open.
        tap(chat, R.id.bt_confirm);
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isShown());

        tapText(panel, "骨科");
        tap(chat, R.id.bt_confirm);
        assertFalse(panel.isShown());
        String section = ((TextView) chat.findViewById(R.id.tv_section)).getText().toString();
        // The section label is the formatted section string built around the chosen name.
        assertEquals(app.getString(R.string.section, "骨科"), section);
        assertTrue(section, section.contains("骨科"));

        tap(chat, R.id.bt_Reelectionsection);
        // Cancel hides the panel and keeps the section chosen before.
        tap(chat, R.id.bt_cancel);
        assertFalse(panel.isShown());
        // Confirming the department hides the triage area and shows the department line.
        tap(chat, R.id.bt_ConfirmationOffice);
        assertFalse(chat.findViewById(R.id.ll_Intelligenttriage).isShown());
        assertTrue(texts(chat).contains(app.getString(R.string.Department, "骨科")));
    }

    /** D14: my doctors next to the consultations, and the history of past consultations. */
    @Test
    public void myDoctorsAndPastConsultations() {
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(ASK));
        // The my-doctors view replaces the consultations in the same tab.
        tab.findViewById(R.id.bt_mydoctor).performClick();
        settle();
        assertFalse(texts(tab).contains(ASK));
        waitUntil(() -> texts(tab).contains("刘医生"));
        tapText(tab, "刘医生");
        // A tap on a doctor starts the detail screen, with the doctor's id as the doctor_id extra.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10101", detail.getStringExtra("doctor_id"));

        // In this tab the toolbar's add button opens the service history.
        tab.findViewById(R.id.app_toolbar_add).performClick();
        HistoryServicesActivity history = next(HistoryServicesActivity.class);
        waitUntil(() -> texts(history).contains(ASK));
        assertTrue(texts(history).contains("刘医生"));
        assertTrue(texts(history).contains(app.getString(R.string.Tobeevaluated)));
    }

    // ------------------------------------------------------------------ helpers

    /** A tap on a view; a moment passes first, as between two taps of a finger. */
    private static void tap(Activity a, int id) {
        // Draining the main looper runs the work posted by the previous tap before this click.
        shadowOf(Looper.getMainLooper()).idle();
        click(a, id);
    }

    /** Opens the demo user's consultation 62001 from the consulting tab. */
    private ConversationActivity openConsultation() {
        View tab = openConsulting(DEMO_TEL);
        waitUntil(() -> texts(tab).contains(ASK));
        tapText(tab, ASK);
        return nextChat("C62001");
    }

    /** The messages this user has in the conversation on screen. */
    private static List<Message> mine(ConversationActivity chat) {
        List<Message> out = new ArrayList<>();
        // Reads the stub server's copy of the conversation between the current user and the chat's
        // target, keeping only messages with SEND direction, so the doctor's replies are left out.
        for (Message m : RongStubServer.getMessages(RongIM.getInstance().getCurrentUserId(), Conversation.ConversationType.PRIVATE,
                chat.getIntent().getData().getQueryParameter("targetId"))) {
            if (m.getMessageDirection() == Message.MessageDirection.SEND) out.add(m);
        }
        return out;
    }

    /** A photo that the device's media store lists, readable by the app. */
    private File photoInMediaStore(int w, int h) throws IOException {
        File f = photo(w, h);
        // Registers the file with the gallery, so the photo picker can list it.
        putInGallery(f);
        return f;
    }

    /** A JPEG photo of the given size (noise, so it does not compress away). */
    private File photo(int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same pixels on every run. Each pixel is fully opaque with
        // random colour bits: nextInt returning 0x12ab34 gives 0xff12ab34.
        Random r = new Random(1);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = 0xff000000 | r.nextInt(0xffffff);
        b.setPixels(px, 0, w, 0, 0, w, h);
        // The file name is the same on every call, so a second photo replaces the first.
        File f = new File(app.getExternalFilesDir(null), "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    /** The quick-question button's label for n questions left. */
    private String left(int n) {
        // Checking that the number is in the label makes a text match on the label a real check of
        // the count.
        String label = app.getString(R.string.Quickquestionchange, String.valueOf(n));
        assertTrue(label, label.contains(String.valueOf(n)));
        return label;
    }

    /** Starts logged in and taps the consulting tab; returns the tab's view. */
    private View openConsulting(String tel) {
        logInAs(tel);
        start(SplashActivity.class);
        main = next(MainActivity.class);
        // The tab is found by its visible label; settle lets the fragment attach before it is
        // looked up.
        tapText(main.getWindow().getDecorView(), main.getString(R.string.ui_tab_consulting));
        settle();
        // Returns the root view of the consulting fragment and fails if the main screen has no
        // such fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConsultingAndMyDoctorFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no consulting tab");
    }

    /**
     * The conversation screen the app opened through the IM kit: an implicit VIEW intent that the
     * system resolves through the manifest's intent filter, checked, resolved and started.
     */
    private ConversationActivity nextChat(String targetId) {
        // A one-slot array lets the lambda store the intent it finds.
        final Intent[] found = new Intent[1];
        // Polls until the app has started some activity and keeps that intent.
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (targetId != null) {
            assertEquals(targetId, found[0].getData().getQueryParameter("targetId"));
        }
        // Resolving through the package manager proves the manifest's intent filter matches the IM
        // kit's intent.
        ResolveInfo r = app.getPackageManager().resolveActivity(found[0], 0);
        assertNotNull("no activity for " + found[0], r);
        assertEquals(ConversationActivity.class.getName(), r.activityInfo.name);
        // Starts a copy of the intent with the resolved class set, so the screen gets the same
        // data and target id.
        return start(ConversationActivity.class, new Intent(found[0]).setClassName(app, r.activityInfo.name));
    }

    /** Taps the clickable view that holds the visible text. */
    private static void tapText(View root, String text) {
        List<View> all = new ArrayList<>();
        find(root, TextView.class, all);
        for (View v : all) {
            // contentEquals compares against any CharSequence, so styled or spanned text still
            // matches.
            if (v.isShown() && text.contentEquals(((TextView) v).getText())) {
                View c = v;
                // Walks up to the nearest ancestor with a click listener, such as a list row whose
                // label has none. If there is none, the search goes on with the next matching
                // view.
                while (c != null && !c.hasOnClickListeners()) {
                    c = c.getParent() instanceof View ? (View) c.getParent() : null;
                }
                if (c != null) {
                    c.performClick();
                    return;
                }
            }
        }
        // The failure message lists the texts found under the root.
        throw new AssertionError("nothing to tap with " + text + " in " + texts(root));
    }

    /**
     * Depth-first collection of every view of the given class, the root included.
     */
    private static void find(View v, Class<?> cls, List<View> out) {
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }
}
