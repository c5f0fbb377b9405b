/*
 * Runs a small HTTP server that lets a browser and the phone exchange files in both directions.
 * Each transfer is a task in one of two lists: incoming for browser-to-phone and outgoing for
 * phone-to-browser. The request handler e dispatches on path and moves a task's RequestStatus from
 * PENDING to ACCEPTED, then on to DONE, REJECTED or FAILED. After each change it calls
 * persistSnapshot, which copies both lists with a rising sequence number onto a single-thread
 * executor. prune runs before /state and before new tasks are added. Uploads go through a cache
 * temp file into Downloads; outgoing files stream from their stored uri.
 */
package app.serial;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.tasks.DispatchRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 互传服务端：
 * 发送：网页发起 → 手机确认 → 网页把原始二进制内容 POST 上来 → 手机保存到 Download/ZaltaVel/。
 * 接收：手机发起 → 网页确认 → GET 下载 → 通知完成。
 */
public final class FileShareServer extends u5.m_2 {
    /**
     * Shared companion instance, created once when the class loads.
     */
    public static final ServerCompanion Companion = new ServerCompanion();
    /**
     * Ten minutes (600000 ms), counted from a task's creation time. Finished tasks (DONE,
     * REJECTED, FAILED) stay visible to /state until this age, then prune drops them.
     */
    private static final long EXPIRE_MS = 10 * 60 * 1000L;
    /**
     * Three minutes (180000 ms). A task still PENDING after this long since creation is marked
     * FAILED and dropped in the same prune pass.
     */
    private static final long PENDING_EXPIRE_MS = 3 * 60 * 1000L;
    /**
     * Cap passed to w5.q_2.R2 for each list during prune; entries not kept by that call are
     * removed.
     */
    private static final int MAX_ITEMS = 30;

    /**
     * Used for the cache directory, the ContentResolver and the public Downloads folder.
     */
    public final Context context;
    /**
     * Callback invoked with each new incoming DownloadTask after it is added and persisted; the
     * constructor sets it to null, so the invocation is guarded.
     */
    public final kotlin.jvm.functions.Function1 onIncoming;
    /**
     * Browser-to-phone tasks. CopyOnWriteArrayList lets request threads add and remove entries
     * while others iterate over a stable copy.
     */
    public final CopyOnWriteArrayList<DownloadTask> incoming = new CopyOnWriteArrayList<>();
    /**
     * Phone-to-browser tasks added through addOutgoing; each may own a temp file that
     * deleteTmpFile removes when the task ends or is pruned.
     */
    public final CopyOnWriteArrayList<OutgoingTransfer> outgoing = new CopyOnWriteArrayList<>();
    /**
     * Single worker thread, so snapshots submitted by persistSnapshot run one at a time in
     * submission order.
     */
    public final ExecutorService executor;
    public final j0.s1_2 snapshotState;
    public final j0.s1_2 stateFlowCopy;
    /**
     * Incremented once per persistSnapshot call, so every snapshot carries a larger number than
     * the one before it.
     */
    public final AtomicLong sequence;
    /**
     * The page served at "/". It polls /state every 1500 ms. To send, it POSTs /incoming/new,
     * waits until the task shows ACCEPTED, then POSTs the raw file to /upload. To receive, it
     * POSTs /outgoing/accept, fetches /transfer and then POSTs /outgoing/done.
     */
    public final String indexPage;

    /**
     * Only stores the port and builds state; nothing here starts listening.
     */
    public FileShareServer(Context context, int port) {
        super(port);
        this.context = context;
        this.onIncoming = null;
        // A single thread keeps snapshot work strictly ordered.
        this.executor = Executors.newSingleThreadExecutor(
                new ThreadFactoryImpl(1));
        // The initial state holds an empty TransferSnapshot, so it has a value before any task
        // exists.
        this.snapshotState = c0.k1_2.J(new TransferSnapshot(),
                j0.v3_2.a);
        this.stateFlowCopy = snapshotState;
        this.sequence = new AtomicLong(0L);
        // 嵌入网页（双向文件互传）
        this.indexPage = "<!DOCTYPE html>\n<html lang=\"zh-CN\">\n<head>\n<meta charset=\"UTF-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n<title>文件互传</title>\n<style>\n"
                + ":root{--primary:#2f6fed;--primary-d:#2458c4;--ok:#1f9d61;--wait:#d97706;--err:#e5484d;--text:#1b2432;--muted:#8a94a6;--line:#e8edf5;--bg:#eef2f9}\n"
                + "*{box-sizing:border-box}\n"
                + "body{font-family:system-ui,-apple-system,'Microsoft YaHei',sans-serif;max-width:680px;margin:0 auto;padding:20px 16px 48px;background:var(--bg);color:var(--text)}\n"
                + "h2{text-align:center;font-size:22px;margin:6px 0 2px;letter-spacing:.5px}\n"
                + ".sub{text-align:center;font-size:13px;color:var(--muted);margin:0 0 18px}\n"
                + ".card{background:#fff;border-radius:14px;padding:18px;margin:14px 0;box-shadow:0 3px 14px rgba(31,56,103,.07)}\n"
                + ".card h3{display:flex;align-items:center;gap:8px;margin:0 0 14px;font-size:15px;color:#33405a;font-weight:600}\n"
                + ".ic{font-size:18px}\n"
                + ".dir{font-size:11px;font-weight:500;padding:2px 8px;border-radius:20px;margin-left:auto}\n"
                + ".dir.up{background:#e8f1ff;color:var(--primary)}\n"
                + ".dir.down{background:#e6f7ef;color:var(--ok)}\n"
                + "button{border:0;border-radius:8px;padding:9px 18px;font-size:14px;cursor:pointer;font-family:inherit}\n"
                + ".btn-main{background:linear-gradient(135deg,#4c8cff,var(--primary));color:#fff}\n"
                + ".btn-main:hover{background:linear-gradient(135deg,#3d7cf0,var(--primary-d))}\n"
                + ".btn-main:disabled{background:#b9c9e6;cursor:not-allowed}\n"
                + ".btn-sm{padding:5px 12px;font-size:13px;border-radius:7px;color:#fff}\n"
                + ".btn-ok{background:var(--ok)}\n"
                + ".btn-ok:hover{background:#178a52}\n"
                + ".btn-no{background:#aab3c5}\n"
                + ".btn-no:hover{background:#98a2b5}\n"
                + ".row{display:flex;gap:10px;align-items:center}\n"
                + ".row input[type=file]{flex:1;min-width:0;font-size:13px}\n"
                + ".tip{font-size:13px;color:var(--muted);min-height:18px;margin-top:10px}\n"
                + "ul{list-style:none;margin:10px 0 0;padding:0}\n"
                + "li{display:flex;justify-content:space-between;align-items:center;gap:10px;padding:10px 4px;border-bottom:1px solid var(--line);font-size:14px}\n"
                + "li:last-child{border-bottom:0}\n"
                + ".nm{flex:1;min-width:0}\n"
                + ".nm b{display:block;overflow:hidden;text-overflow:ellipsis;white-space:nowrap;font-weight:500}\n"
                + ".nm i{font-style:normal;font-size:12px;color:var(--muted)}\n"
                + ".badge{font-size:12px;font-weight:500;padding:3px 10px;border-radius:20px;white-space:nowrap}\n"
                + ".b-pending{background:#fdf1dd;color:var(--wait)}\n"
                + ".b-accepted{background:#e8f1ff;color:var(--primary)}\n"
                + ".b-done{background:#e6f7ef;color:var(--ok)}\n"
                + ".b-err{background:#fde8e8;color:var(--err)}\n"
                + ".empty{justify-content:center;color:#aab2c0;font-size:13px;padding:16px;border:1px dashed #d9e0ec;border-radius:10px;margin-top:10px}\n"
                + ".btns{display:flex;gap:8px;white-space:nowrap}\n"
                + "</style>\n</head>\n<body>\n<h2>&#128193; 文件互传</h2>\n<p class=\"sub\">电脑与手机连接同一 Wi-Fi（或手机热点），即可双向互传文件</p>\n"
                + "<div class=\"card\">\n  <h3><span class=\"ic\">&#128228;</span> 发送文件到手机<span class=\"dir up\">网页 &#8594; 手机</span></h3>\n"
                + "  <div class=\"row\">\n    <input type=\"file\" id=\"fileInput\" multiple>\n    <button class=\"btn-main\" id=\"sendBtn\" onclick=\"doSend()\">发送</button>\n  </div>\n"
                + "  <div id=\"upStatus\" class=\"tip\"></div>\n  <ul id=\"sendList\"><li class=\"empty\">暂无发送任务</li></ul>\n</div>\n"
                + "<div class=\"card\">\n  <h3><span class=\"ic\">&#128229;</span> 接收手机发送的文件<span class=\"dir down\">手机 &#8594; 网页</span></h3>\n"
                + "  <ul id=\"recvList\"><li class=\"empty\">暂无接收任务</li></ul>\n</div>\n"
                + "<script>\n"
                + "var sending = false;\n"
                + "var sendItems = {};   // id -> {name,size,state,file,uploaded}\n"
                + "var recvItems = {};   // id -> {name,size,state,downloading}\n\n"
                + "function fmtSize(n){ if(n<1024) return n+' B'; if(n<1048576) return (n/1024).toFixed(1)+' KB'; return (n/1048576).toFixed(2)+' MB'; }\n"
                + "function badge(s){\n"
                + "  if(s=='PENDING') return '<span class=\"badge b-pending\">等待手机确认</span>';\n"
                + "  if(s=='ACCEPTED') return '<span class=\"badge b-accepted\">传输中&#8230;</span>';\n"
                + "  if(s=='DONE') return '<span class=\"badge b-done\">&#10004; 完成</span>';\n"
                + "  if(s=='REJECTED') return '<span class=\"badge b-err\">已拒绝</span>';\n"
                + "  return '<span class=\"badge b-err\">失败</span>';\n"
                + "}\n"
                + "function renderSend(){\n"
                + "  var ul = document.getElementById('sendList');\n"
                + "  ul.innerHTML = '';\n"
                + "  var keys = Object.keys(sendItems).filter(function(k){ return sendItems[k].state=='PENDING' || sendItems[k].state=='ACCEPTED' || sendItems[k].state=='FAILED'; });\n"
                + "  if(!keys.length){ ul.innerHTML = '<li class=\"empty\">暂无发送任务</li>'; return; }\n"
                + "  keys.forEach(function(k){\n"
                + "    var it = sendItems[k];\n"
                + "    var li = document.createElement('li');\n"
                + "    var nm = document.createElement('div'); nm.className='nm';\n"
                + "    var b = document.createElement('b'); b.textContent = it.name;\n"
                + "    var i = document.createElement('i'); i.textContent = fmtSize(it.size);\n"
                + "    nm.appendChild(b); nm.appendChild(i);\n"
                + "    var st = document.createElement('span'); st.innerHTML = badge(it.state);\n"
                + "    li.appendChild(nm); li.appendChild(st);\n"
                + "    ul.appendChild(li);\n"
                + "  });\n"
                + "}\n"
                + "function renderRecv(){\n"
                + "  var ul = document.getElementById('recvList');\n"
                + "  ul.innerHTML = '';\n"
                + "  var keys = Object.keys(recvItems).filter(function(k){\n"
                + "    var s = recvItems[k].state;\n"
                + "    return s=='PENDING' || s=='ACCEPTED' || s=='FAILED';\n"
                + "  });\n"
                + "  if(!keys.length){ ul.innerHTML = '<li class=\"empty\">暂无接收任务</li>'; return; }\n"
                + "  keys.forEach(function(k){\n"
                + "    var it = recvItems[k];\n"
                + "    var li = document.createElement('li');\n"
                + "    var nm = document.createElement('div'); nm.className='nm';\n"
                + "    var b = document.createElement('b'); b.textContent = it.name;\n"
                + "    var i = document.createElement('i'); i.textContent = fmtSize(it.size);\n"
                + "    nm.appendChild(b); nm.appendChild(i);\n"
                + "    li.appendChild(nm);\n"
                + "    if(it.state=='PENDING'){\n"
                + "      var btns = document.createElement('span'); btns.className='btns';\n"
                + "      var b1 = document.createElement('button'); b1.className='btn-sm btn-ok'; b1.textContent='接收';\n"
                + "      b1.onclick = function(){ acceptOut(k); };\n"
                + "      var b2 = document.createElement('button'); b2.className='btn-sm btn-no'; b2.textContent='拒绝';\n"
                + "      b2.onclick = function(){ rejectOut(k); };\n"
                + "      btns.appendChild(b1); btns.appendChild(b2);\n"
                + "      li.appendChild(btns);\n"
                + "    } else {\n"
                + "      var st = document.createElement('span'); st.innerHTML = badge(it.state);\n"
                + "      li.appendChild(st);\n"
                + "    }\n"
                + "    ul.appendChild(li);\n"
                + "  });\n"
                + "}\n\n"
                + "// 网页发起发送：逐个登记请求，等待手机确认后自动上传\n"
                + "async function doSend(){\n"
                + "  if(sending) return;\n"
                + "  var input = document.getElementById('fileInput');\n"
                + "  var files = input.files;\n"
                + "  var st = document.getElementById('upStatus');\n"
                + "  var btn = document.getElementById('sendBtn');\n"
                + "  if(!files.length){ st.textContent = '请先选择文件'; return; }\n"
                + "  sending = true;\n"
                + "  btn.disabled = true;\n"
                + "  st.textContent = '';\n"
                + "  for(var i=0;i<files.length;i++){\n"
                + "    var f = files[i];\n"
                + "    st.textContent = '正在发起：' + f.name;\n"
                + "    try{\n"
                + "      var r = await fetch('/incoming/new?name=' + encodeURIComponent(f.name) + '&size=' + f.size, {method:'POST'});\n"
                + "      if(!r.ok) throw new Error(r.status);\n"
                + "      var j = await r.json();\n"
                + "      sendItems[j.id] = {name:f.name, size:f.size, state:'PENDING', file:f, uploaded:false};\n"
                + "    }catch(e){\n"
                + "      st.textContent = '发起失败：' + f.name;\n"
                + "    }\n"
                + "    renderSend();\n"
                + "  }\n"
                + "  sending = false;\n"
                + "  btn.disabled = false;\n"
                + "  st.textContent = '已发起，请到手机端确认接收';\n"
                + "  input.value = '';\n"
                + "}\n\n"
                + "// 手机确认后自动上传原始二进制内容\n"
                + "async function uploadFile(id){\n"
                + "  var it = sendItems[id];\n"
                + "  if(!it || it.uploaded) return;\n"
                + "  it.uploaded = true;\n"
                + "  renderSend();\n"
                + "  try{\n"
                + "    var r = await fetch('/upload?id=' + id, {method:'POST', headers:{'Content-Type':'application/octet-stream'}, body: it.file});\n"
                + "    if(!r.ok){ it.state = 'FAILED'; }\n"
                + "  }catch(e){\n"
                + "    it.state = 'FAILED';\n"
                + "  }\n"
                + "  renderSend();\n"
                + "}\n\n"
                + "// 接收手机发来的文件：确认 → 下载 → 通知完成\n"
                + "async function acceptOut(id){\n"
                + "  var it = recvItems[id];\n"
                + "  if(!it || it.downloading) return;\n"
                + "  it.downloading = true;\n"
                + "  try{\n"
                + "    var r = await fetch('/outgoing/accept?id=' + id, {method:'POST'});\n"
                + "    if(!r.ok){ it.state='FAILED'; renderRecv(); return; }\n"
                + "    var f = await fetch('/transfer?id=' + id);\n"
                + "    if(!f.ok){ it.state='FAILED'; renderRecv(); return; }\n"
                + "    var blob = await f.blob();\n"
                + "    var url = URL.createObjectURL(blob);\n"
                + "    var a = document.createElement('a');\n"
                + "    a.href = url; a.download = it.name;\n"
                + "    document.body.appendChild(a); a.click(); a.remove();\n"
                + "    URL.revokeObjectURL(url);\n"
                + "    await fetch('/outgoing/done?id=' + id, {method:'POST'});\n"
                + "    it.state = 'DONE';\n"
                + "  }catch(e){\n"
                + "    it.state = 'FAILED';\n"
                + "  }\n"
                + "  renderRecv();\n"
                + "}\n\n"
                + "async function rejectOut(id){\n"
                + "  try{ await fetch('/outgoing/reject?id=' + id, {method:'POST'}); }catch(e){}\n"
                + "  if(recvItems[id]) recvItems[id].state = 'REJECTED';\n"
                + "  renderRecv();\n"
                + "}\n\n"
                + "// 周期轮询状态：驱动发送（确认后自动上传）与接收（手机发来新文件）\n"
                + "async function tick(){\n"
                + "  var r;\n"
                + "  try{ r = await fetch('/state'); }catch(e){ return; }\n"
                + "  if(!r.ok) return;\n"
                + "  var s;\n"
                + "  try{ s = await r.json(); }catch(e){ return; }\n"
                + "  (s.incoming||[]).forEach(function(t){\n"
                + "    var it = sendItems[t.id];\n"
                + "    if(!it) return;\n"
                + "    var changed = it.state != t.state;\n"
                + "    it.state = t.state;\n"
                + "    if(t.state=='ACCEPTED') uploadFile(t.id);\n"
                + "    if(changed) renderSend();\n"
                + "  });\n"
                + "  (s.outgoing||[]).forEach(function(t){\n"
                + "    var it = recvItems[t.id];\n"
                + "    if(!it){ recvItems[t.id] = {id:t.id, name:t.name, size:t.size, state:t.state, downloading:false}; }\n"
                + "    else it.state = t.state;\n"
                + "    renderRecv();\n"
                + "  });\n"
                + "}\n"
                + "setInterval(tick, 1500);\n"
                + "tick();\n"
                + "</script>\n</body>\n</html>";
    }

    /**
     * Routes each request by session.g and session.f, the path. Unmatched combinations fall
     * through to a 404 "Not Found". Task lookups scan the lists by id, and state checks reject
     * calls made out of order with 400 responses.
     */
    @Override
    public final u5.j_2 e(u5.e_2 session) {
        Intrinsics.checkNotNullParameter(session, "session");
        // Serves the embedded page for the root path.
        if (session.g == 1 && Intrinsics.areEqual(session.f, "/")) {
            return u5.m_2.c(u5.i_2.OK, "text/html; charset=UTF-8", indexPage);
        }

        // The page polls this path to learn task states and to discover new outgoing files.
        if (session.g == 1 && Intrinsics.areEqual(session.f, "/state")) {
            // Pruning first means stale PENDING tasks already appear as gone, and the page never
            // sees them waiting forever.
            prune();
            // The body has the shape {"incoming":[...],"outgoing":[...]}. Each element is produced
            // by ItemJsonMapper in mode 0 or 1, and the page reads id, name, size and state from
            // it.
            String json = "{\"incoming\":[" + w5.q_2.I2(this.incoming, ",", null, null,
                    new ItemJsonMapper(this, 0), 30) + "],\"outgoing\":[" + w5.q_2.I2(this.outgoing, ",", null, null,
                            new ItemJsonMapper(this, 1), 30) + "]}";
            return u5.m_2.c(u5.i_2.OK, "application/json; charset=UTF-8", json);
        }

        // Registers a browser-to-phone transfer before any bytes are sent; the phone must accept
        // it before /upload will take data.
        if (session.g == 3 && Intrinsics.areEqual(session.f, "/incoming/new")) {
            List nameValues = (List) session.h.get("name");
            String name = (nameValues != null) ? (String) CollectionsKt.firstOrNull(nameValues) : null;
            if (name == null) return badRequest("missing name");
            // A name that is only whitespace trims to empty and is refused.
            String cleanName = StringsKt.trim(name).toString();
            if (cleanName == null || !(cleanName.length() > 0)) return badRequest("missing name");

            List sizeValues = (List) session.h.get("size");
            String sizeStr = sizeValues != null ? (String) CollectionsKt.firstOrNull(sizeValues) : null;
            if (sizeStr == null) return badRequest("missing size");
            // A size value that is present but not accepted by q6.h_2.F0 also yields "missing
            // size".
            Long size = q6.h_2.F0(10, sizeStr);
            if (size == null) return badRequest("missing size");

            // Prune before adding so expired entries are cleared before the list grows.
            prune();
            String id = UUID.randomUUID().toString();
            // Keeps only the last path segment, so "dir/a.txt" is stored as "a.txt".
            String filename = new File(cleanName).getName();
            DownloadTask task = new DownloadTask(id, filename, size, System.currentTimeMillis());
            this.incoming.add(task);
            // Persist before notifying, so the snapshot already contains the task when onIncoming
            // runs.
            persistSnapshot();
            if (this.onIncoming != null) {
                this.onIncoming.invoke(task);
            }
            // The id is a UUID string of hex digits and hyphens, so it is placed in the JSON
            // without escaping.
            return u5.m_2.c(u5.i_2.OK, "application/json; charset=UTF-8",
                    "{\"id\":\"" + task.id + "\",\"state\":\"PENDING\"}");
        }

        // Receives the raw file body for a task the phone has accepted. The bytes are written to a
        // cache temp file, checked against the announced size and then saved to Downloads.
        if (session.g == 3 && Intrinsics.areEqual(session.f, "/upload")) {
            List idValues = (List) session.h.get("id");
            String idCandidate = idValues != null ? (String) CollectionsKt.firstOrNull(idValues) : null;
            if (idCandidate == null) return badRequest("missing id");

            DownloadTask task = null;
            for (DownloadTask t : this.incoming) {
                if (Intrinsics.areEqual(t.id, idCandidate)) {
                    task = t;
                    break;
                }
            }
            if (task == null) return badRequest("unknown id");
            // Uploads for PENDING, REJECTED, DONE or FAILED tasks are refused, so the body is
            // never read in those cases.
            if (task.state != RequestStatus.ACCEPTED) return badRequest("not accepted");

            // The body length comes from the content-length header; without it the upload is
            // refused before any file is created.
            String lengthStr = (String) session.i.get("content-length");
            Long contentLength = lengthStr != null ? q6.h_2.F0(10, lengthStr) : null;
            if (contentLength == null) return badRequest("missing content-length");

            // Current milliseconds plus the id's hash keep temp names of concurrent uploads apart
            // in the cache directory.
            File tmpFile = new File(this.context.getCacheDir(),
                    "df_upload_" + System.currentTimeMillis() + "_" + idCandidate.hashCode() + ".tmp");
            try {
                InputStream input = session.c;
                FileOutputStream output = new FileOutputStream(tmpFile);
                boolean closedEarly = false;
                try {
                    byte[] buffer = new byte[65536];
                    // Example: a content-length of 150000 is read as 65536, then 65536, then 18928
                    // bytes, and the loop ends when remaining reaches 0.
                    long remaining = contentLength;
                    while (remaining > 0) {
                        // Never asks for more than the remaining declared bytes, so reading stops
                        // exactly at content-length instead of waiting on the connection. The int
                        // cast is exact because the value is at most 65536.
                        int read = input.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                        // A negative count means the stream ended before the declared length
                        // arrived.
                        if (read < 0) {
                            closedEarly = true;
                            break;
                        }
                        output.write(buffer, 0, read);
                        remaining -= read;
                    }
                } catch (Throwable t) {
                    // On an error the output is handed to w5.a0_2.Y with the throwable and the
                    // error is rethrown. An Exception then reaches the outer catch, which marks
                    // the task FAILED.
                    w5.a0_2.Y(output, t);
                    throw t;
                }
                w5.a0_2.Y(output, null);
                if (closedEarly) {
                    task.state = RequestStatus.FAILED;
                    persistSnapshot();
                    return badRequest("connection closed early");
                }

                // Compares the bytes actually written with the size announced at /incoming/new.
                // Example: announced 1000 with a 900-byte body gives "size mismatch: 900 != 1000"
                // and FAILED.
                if (tmpFile.length() != task.size) {
                    task.state = RequestStatus.FAILED;
                    persistSnapshot();
                    return badRequest("size mismatch: " + tmpFile.length() + " != " + task.size);
                }

                // A file with the same display name already in the target folder is replaced on
                // API 29 and above.
                boolean saved = saveToDownloads(tmpFile, task.name);
                if (saved) {
                    task.state = RequestStatus.DONE;
                    persistSnapshot();
                    return u5.m_2.c(u5.i_2.OK, "text/plain", "ok");
                }
                task.state = RequestStatus.FAILED;
                persistSnapshot();
                // Saving failed after the body was received, so the status is INTERNAL_ERROR
                // rather than BAD_REQUEST.
                return u5.m_2.c(u5.i_2.INTERNAL_ERROR, "text/plain", "save failed");
            } catch (Exception e) {
                task.state = RequestStatus.FAILED;
                persistSnapshot();
                String msg = e.getMessage();
                return u5.m_2.c(u5.i_2.INTERNAL_ERROR, "text/plain", msg != null ? msg : "error");
            } finally {
                // Runs on every path, including success, because saveToDownloads has already
                // copied the contents out of the temp file.
                tmpFile.delete();
            }
        }

        // The browser accepts a phone-to-browser transfer; only a PENDING task can move to
        // ACCEPTED, and a repeated call gets 400.
        if (session.g == 3 && Intrinsics.areEqual(session.f, "/outgoing/accept")) {
            List idValues = (List) session.h.get("id");
            String id = idValues != null ? (String) CollectionsKt.firstOrNull(idValues) : null;
            if (id == null) return badRequest("missing id");
            OutgoingTransfer task = null;
            for (OutgoingTransfer t : this.outgoing) {
                if (Intrinsics.areEqual(t.id, id)) {
                    task = t;
                    break;
                }
            }
            if (task == null) return badRequest("unknown id");
            if (task.state != RequestStatus.PENDING) return badRequest("invalid state");
            // ACCEPTED is what /transfer and /outgoing/done require.
            task.state = RequestStatus.ACCEPTED;
            persistSnapshot();
            return u5.m_2.c(u5.i_2.OK, "text/plain", "ok");
        }

        // The browser declines a pending outgoing file; once REJECTED, the task can no longer be
        // accepted or downloaded.
        if (session.g == 3 && Intrinsics.areEqual(session.f, "/outgoing/reject")) {
            List idValues = (List) session.h.get("id");
            String id = idValues != null ? (String) CollectionsKt.firstOrNull(idValues) : null;
            if (id == null) return badRequest("missing id");
            OutgoingTransfer task = null;
            for (OutgoingTransfer t : this.outgoing) {
                if (Intrinsics.areEqual(t.id, id)) {
                    task = t;
                    break;
                }
            }
            if (task == null) return badRequest("unknown id");
            if (task.state != RequestStatus.PENDING) return badRequest("invalid state");
            task.state = RequestStatus.REJECTED;
            // The temp copy is no longer needed once the transfer is refused.
            deleteTmpFile(task);
            persistSnapshot();
            return u5.m_2.c(u5.i_2.OK, "text/plain", "ok");
        }

        // The page calls this after its download finishes; until then the task stays ACCEPTED and
        // /transfer can be fetched again.
        if (session.g == 3 && Intrinsics.areEqual(session.f, "/outgoing/done")) {
            List idValues = (List) session.h.get("id");
            String id = idValues != null ? (String) CollectionsKt.firstOrNull(idValues) : null;
            if (id == null) return badRequest("missing id");
            OutgoingTransfer task = null;
            for (OutgoingTransfer t : this.outgoing) {
                if (Intrinsics.areEqual(t.id, id)) {
                    task = t;
                    break;
                }
            }
            if (task == null) return badRequest("unknown id");
            if (task.state != RequestStatus.ACCEPTED) return badRequest("invalid state");
            task.state = RequestStatus.DONE;
            deleteTmpFile(task);
            persistSnapshot();
            return u5.m_2.c(u5.i_2.OK, "text/plain", "ok");
        }

        // Streams an accepted outgoing file. The task state is not changed here; completion is
        // reported separately through /outgoing/done.
        if (session.g == 1 && Intrinsics.areEqual(session.f, "/transfer")) {
            List idValues = (List) session.h.get("id");
            String id = idValues != null ? (String) CollectionsKt.firstOrNull(idValues) : null;
            if (id == null) return badRequest("missing id");
            OutgoingTransfer task = null;
            for (OutgoingTransfer t : this.outgoing) {
                if (Intrinsics.areEqual(t.id, id)) {
                    task = t;
                    break;
                }
            }
            // An unknown id gives 404 here, unlike the other endpoints, which answer 400.
            if (task == null) return u5.m_2.c(u5.i_2.NOT_FOUND, "text/plain", "unknown id");
            if (task.state != RequestStatus.ACCEPTED) return badRequest("not accepted");

            InputStream in = null;
            try {
                Uri uri = Uri.parse(task.uri);
                // file: uris are opened directly by path; any other scheme goes through the
                // ContentResolver.
                if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                    String path = uri.getPath();
                    // A file uri without a path throws here; the catch below swallows it, in stays
                    // null and the response is 404.
                    Intrinsics.checkNotNull(path);
                    in = new FileInputStream(path);
                } else {
                    in = this.context.getContentResolver().openInputStream(uri);
                }
            } catch (Exception e) {
                // ignore
            }
            // Covers both a failed open and a null stream from the resolver.
            if (in == null) {
                return u5.m_2.c(u5.i_2.NOT_FOUND, "text/plain", "file unavailable");
            }
            // task.size, the size given to addOutgoing, is passed as the response length alongside
            // the stream.
            return new u5.j_2(u5.i_2.OK, "application/octet-stream", in, task.size);
        }

        return u5.m_2.c(u5.i_2.NOT_FOUND, "text/plain", "Not Found");
    }

    /**
     * Shared 400 response with a plain-text reason, used for missing parameters, unknown ids and
     * wrong states.
     */
    public static u5.j_2 badRequest(String msg) {
        return u5.m_2.c(u5.i_2.BAD_REQUEST, "text/plain", msg);
    }

    /**
     * Removes the optional temp copy of an outgoing file; null means the task has none. Failures
     * go to f0.b_2.R1 instead of propagating, so the caller's state change and persist still
     * happen.
     */
    public static void deleteTmpFile(OutgoingTransfer task) {
        File f = task.tmpFile;
        if (f != null) {
            try {
                if (f.exists()) {
                    f.delete();
                }
            } catch (Throwable t) {
                f0.b_2.R1(t);
            }
        }
    }

    /**
     * Runs two passes per list. The first expires PENDING tasks and keeps ACCEPTED ones regardless
     * of age. It keeps finished ones younger than EXPIRE_MS. The second pass removes every task
     * the kept list does not contain. Outgoing tasks lose their temp files as they are removed.
     */
    public final void prune() {
        long now = System.currentTimeMillis();
        // incoming
        List activeIncoming = new ArrayList();
        for (DownloadTask t : this.incoming) {
            int ordinal = t.state.ordinal();
            // Example: a task created 200000 ms ago is past the 180000 ms limit, so it becomes
            // FAILED and is not kept, which removes it in this same call.
            if (ordinal == 0) { // PENDING
                if (now - t.created > PENDING_EXPIRE_MS) {
                    t.state = RequestStatus.FAILED;
                } else {
                    activeIncoming.add(t);
                }
            } else if (ordinal == 1) { // ACCEPTED
                // Accepted transfers may be mid-upload or mid-download, so age alone never removes
                // them.
                activeIncoming.add(t);
            } else {
                // Age is measured from creation, not from when the task finished, so a task
                // finished late in its life may vanish soon after.
                if (now - t.created > EXPIRE_MS) {
                    // drop
                } else {
                    activeIncoming.add(t);
                }
            }
        }
        // The kept list is replaced by whatever w5.q_2.R2 returns for MAX_ITEMS; anything it
        // leaves out is removed below like an expired task.
        activeIncoming = w5.q_2.R2(MAX_ITEMS, activeIncoming);
        List finalActiveIncoming = activeIncoming;
        List toRemoveIncoming = new ArrayList();
        for (DownloadTask t : this.incoming) {
            boolean found = false;
            // Matching by identity (==) ties removal to the exact task objects that were kept.
            for (DownloadTask a : (List<DownloadTask>) finalActiveIncoming) {
                if (a == t) { found = true; break; }
            }
            if (!found) toRemoveIncoming.add(t);
        }
        if (!toRemoveIncoming.isEmpty()) {
            this.incoming.removeAll(toRemoveIncoming);
        }

        // outgoing
        List activeOutgoing = new ArrayList();
        for (OutgoingTransfer t : this.outgoing) {
            int ordinal = t.state.ordinal();
            if (ordinal == 0) {
                if (now - t.created > PENDING_EXPIRE_MS) {
                    t.state = RequestStatus.FAILED;
                } else {
                    activeOutgoing.add(t);
                }
            } else if (ordinal == 1) {
                activeOutgoing.add(t);
            } else {
                if (now - t.created > EXPIRE_MS) {
                    // drop
                } else {
                    activeOutgoing.add(t);
                }
            }
        }
        activeOutgoing = w5.q_2.R2(MAX_ITEMS, activeOutgoing);
        List finalActiveOutgoing = activeOutgoing;
        List toRemoveOutgoing = new ArrayList();
        for (OutgoingTransfer t : this.outgoing) {
            boolean found = false;
            for (OutgoingTransfer a : (List<OutgoingTransfer>) finalActiveOutgoing) {
                if (a == t) { found = true; break; }
            }
            if (!found) toRemoveOutgoing.add(t);
        }
        // Temp files are deleted before the tasks leave the list, while they are still reachable.
        if (!toRemoveOutgoing.isEmpty()) {
            for (OutgoingTransfer t : (List<OutgoingTransfer>) toRemoveOutgoing) {
                Intrinsics.checkNotNull(t);
                deleteTmpFile(t);
            }
            this.outgoing.removeAll(toRemoveOutgoing);
        }
        // Persists on every call, even when nothing changed, so each /state poll also advances the
        // sequence.
        persistSnapshot();
    }

    /**
     * Drops every finished task (DONE, REJECTED or FAILED) at once regardless of age, keeping only
     * PENDING and ACCEPTED ones. Outgoing temp files are deleted the same way prune does.
     */
    public final void removeFinished() {
        List removedIncoming = new ArrayList();
        for (DownloadTask t : this.incoming) {
            if (t.state != RequestStatus.PENDING && t.state != RequestStatus.ACCEPTED) {
                removedIncoming.add(t);
            }
        }
        List removedOutgoing = new ArrayList();
        for (OutgoingTransfer t : this.outgoing) {
            if (t.state != RequestStatus.PENDING && t.state != RequestStatus.ACCEPTED) {
                removedOutgoing.add(t);
            }
        }
        if (!removedIncoming.isEmpty()) {
            this.incoming.removeAll(removedIncoming);
        }
        if (!removedOutgoing.isEmpty()) {
            for (OutgoingTransfer t : (List<OutgoingTransfer>) removedOutgoing) {
                Intrinsics.checkNotNull(t);
                deleteTmpFile(t);
            }
            this.outgoing.removeAll(removedOutgoing);
        }
        persistSnapshot();
        removedIncoming.size();
        removedOutgoing.size();
    }

    /**
     * Registers a phone-to-browser file and returns its UUID id, or null when uri is blank. The
     * page picks the new task up from /state on its next poll and shows accept and reject buttons
     * while it is PENDING.
     */
    public final String addOutgoing(String name, long size, String uri, File tmpFile) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (StringsKt.isBlank(uri)) return null;
        prune();
        // Only the last path segment is kept. If that is blank, a name is built by m3.u_2.v from
        // "file_" and the current time.
        String filename = new File(name).getName();
        if (StringsKt.isBlank(filename)) {
            filename = m3.u_2.v("file_", System.currentTimeMillis());
        }
        String id = UUID.randomUUID().toString();
        // The task starts in its default state with the current time as created, which starts the
        // PENDING expiry clock.
        this.outgoing.add(new OutgoingTransfer(id, filename, size, uri, System.currentTimeMillis(), tmpFile));
        persistSnapshot();
        return id;
    }

    /**
     * Copies both lists, so later changes do not alter a queued snapshot, tags the copy with the
     * next sequence number and queues it. After stop() shuts the executor down it returns early,
     * and a rejection caught in a race with shutdown is ignored.
     */
    public final void persistSnapshot() {
        if (this.executor.isShutdown()) return;
        TransferSnapshot snapshot = new TransferSnapshot(
                CollectionsKt.toList(this.incoming),
                CollectionsKt.toList(this.outgoing),
                this.sequence.incrementAndGet());
        try {
            this.executor.execute(new DispatchRunnable(6, this, snapshot));
        } catch (RejectedExecutionException e) {
            // ignore
        }
    }

    /**
     * Writes the temp file into the shared Downloads area under a fixed subfolder and returns true
     * on success. Copy failures give false. On API 29 and above, exceptions from the MediaStore
     * query, delete or insert propagate to the caller.
     */
    public final boolean saveToDownloads(File tmp, String name) throws FileNotFoundException {
        // Only the last path segment is kept, so a name cannot place the file outside the target
        // folder.
        String safe = new File(name).getName();
        if (Build.VERSION.SDK_INT >= 29) {
            Intrinsics.checkNotNull(safe);
            Context ctx = this.context;
            // dedup query
            Cursor cursor = ctx.getContentResolver().query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    new String[]{"_id"},
                    "_display_name = ? AND relative_path = ?",
                    new String[]{safe, "Download/ZaltaVel/"}, null);
            Uri existing = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(0);
                        existing = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    }
                } catch (Throwable t) {
                    w5.a0_2.Y(cursor, t);
                    throw t;
                }
                w5.a0_2.Y(cursor, null);
            }
            if (existing != null) {
                // Deletes the earlier entry so the insert below does not create a second file with
                // the same name.
                this.context.getContentResolver().delete(existing, null, null);
            }
            ContentValues values = new ContentValues();
            values.put("_display_name", safe);
            values.put("mime_type", "application/octet-stream");
            values.put("relative_path", "Download/ZaltaVel/");
            Uri created = this.context.getContentResolver().insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // A null uri or a null stream ends the save with false and no exception.
            if (created == null) return false;
            OutputStream output = this.context.getContentResolver().openOutputStream(created);
            if (output == null) return false;
            try {
                try {
                    FileInputStream in = new FileInputStream(tmp);
                    try {
                        // Streams in 8192-byte chunks; the input is finished before the output,
                        // which is handed on last.
                        ByteStreamsKt.copyTo(in, output, 8192);
                    } catch (Throwable t) {
                        w5.a0_2.Y(in, t);
                        throw t;
                    }
                    w5.a0_2.Y(in, null);
                } catch (Throwable t) {
                    w5.a0_2.Y(output, t);
                    throw t;
                }
                w5.a0_2.Y(output, null);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            try {
                // Below API 29 the public Downloads directory is used directly; mkdirs makes the
                // subfolder when it is missing.
                File dir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), "ZaltaVel");
                dir.mkdirs();
                File destFile = new File(dir, safe);
                // The temp file and destination go to g6.c_2.L1; any exception it throws turns
                // into false.
                g6.c_2.L1(tmp, destFile);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Builds a bare file name: the last path segment, with backslashes and then slashes passed
     * with '_' to q6.i_2.d1, then trimmed. Blank results, "." and ".." are replaced by a name
     * built from "file_" and the current time.
     */
    public static String safeFileName(String name) {
        String filename = new File(name).getName();
        Intrinsics.checkNotNullExpressionValue(filename, "getName(...)");
        String replaced = q6.i_2.d1(filename, '\\', '_');
        replaced = q6.i_2.d1(replaced, '/', '_');
        String trimmed = StringsKt.trim(replaced).toString();
        if (StringsKt.isBlank(trimmed) || Intrinsics.areEqual(trimmed, ".") || Intrinsics.areEqual(trimmed, "..")) {
            trimmed = m3.u_2.v("file_", System.currentTimeMillis());
        }
        return trimmed;
    }

    /**
     * Returns name itself if it was not in used yet; otherwise it tries numbered variants until
     * one is new. Each returned name is recorded in used, so later calls on the same set never
     * repeat it.
     */
    public static String uniqueName(String name, HashSet used) {
        if (used.add(name)) return name;
        int dotIndex = q6.i_2.S0(name, '.', 0, 6);
        int index = 1;
        while (true) {
            String candidate;
            // A counter goes before the position from q6.i_2.S0 only when that position is above
            // 0. With the dot of "a.txt" as the position, the candidates are "a(1).txt",
            // "a(2).txt", and so on. A leading-dot name such as ".env" gets ".env(1)".
            if (dotIndex > 0) {
                candidate = name.substring(0, dotIndex) + "(" + index + ")" + name.substring(dotIndex);
            } else {
                candidate = name + "(" + index + ")";
            }
            if (used.add(candidate)) return candidate;
            index++;
        }
    }

    /**
     * Passes the server's c field and each handler's b and e fields to u5.m_2.d, then waits for
     * thread e to finish. Any exception is logged. The executor is shut down after the try block
     * in every case, so persistSnapshot stops queuing afterwards.
     */
    public final void stop() {
        try {
            u5.m_2.d(this.c);
            u5.d_2 runner = this.f;
            // Iterates a copy of the handler list, so it is not changed underneath this loop.
            for (u5.a_2 handler : new ArrayList<u5.a_2>(runner.b)) {
                u5.m_2.d(handler.b);
                u5.m_2.d(handler.e);
            }
            Thread thread = this.e;
            if (thread != null) {
                thread.join();
            }
        } catch (Exception e) {
            u5.m_2.h.log(Level.SEVERE, "Could not stop all connections", e);
        }
        this.executor.shutdownNow();
    }

    public static final String jsonQuote(FileShareServer server, String str) {
        String escaped = q6.i_2.e1(
                q6.i_2.e1(str, "\\", "\\\\"), "\"", "\\\"");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < escaped.length(); i++) {
            char c = escaped.charAt(i);
            if (c < 0x20) {
                sb.append("\\u00");
                if (c < 0x10) sb.append('0');
                sb.append(Integer.toHexString(c));
            } else {
                sb.append(c);
            }
        }
        return androidx.datastore.preferences.protobuf.a_2.m("\"", sb.toString(), "\"");
    }
}
