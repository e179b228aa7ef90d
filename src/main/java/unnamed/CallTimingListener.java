/*
 * Times the phases of each OkHttp call by forwarding lifecycle events to static
 * TimedActionRegistry methods, each given the call's URL as a string. The factory from get()
 * builds a fresh listener for every Call, so the callUrl field belongs to one call. callStart sets
 * it and every later handler reads it, so a handler reached before callStart passes null. Every
 * handler calls super first. Three of them, connectFailed, connectionAcquired and
 * connectionReleased, do nothing more, while the rest each call one registry method. Each handler
 * wraps its work in two currentTimeMillis reads and prints the difference only when it is greater
 * than a fixed long constant.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CallTimingListener extends EventListener {
    /**
     * Full URL of this listener's call, query string included. It is written once in callStart and
     * passed to every registry call, and it stays null until callStart runs.
     */
    private String callUrl;


    /**
     * 获取用于生成 CallTimingListener 的工厂。
     * 每个 Call 都会由该工厂创建一个新的 CallTimingListener 实例。
     *
     * @return 创建 CallTimingListener 的 EventListener.Factory 实例。
     */
    public static EventListener.Factory get() {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 创建一个Factory实例，用于生成CallTimingListener对象
        Factory factory = new Factory() {
            // OkHttp calls create once per Call, and each call gets a new CallTimingListener here,
            // so callUrl is not shared between calls made through this factory.
            @Override
            public EventListener create(Call call) {
                // 记录方法开始执行的时间
                long startTime2 = System.currentTimeMillis();

                // 创建CallTimingListener对象
                CallTimingListener eventListener = new CallTimingListener();

                // 计算耗时，超过阈值时打印
                long endTime2 = System.currentTimeMillis();
                // Creating the listener is timed the same way as the handlers. The elapsed
                // milliseconds plus a decoded suffix are printed only when the difference is
                // strictly greater than the constant.
                if (endTime2 - startTime2 > 1712718274756L) {
                    System.out.println((endTime2 - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // 返回创建的EventListener对象
                return eventListener;
            }
        };

        // 计算耗时，超过阈值时打印
        long endTime = System.currentTimeMillis();
        // Each call to get() builds and returns a separate factory, and nothing is cached between
        // calls.
        if (endTime - startTime > 1712718274756L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回Factory实例，用于创建EventListener对象
        return factory;
    }

    /**
     * 重写方法，在呼叫结束时调用
     * <p>
     * 它首先调用父类的方法来执行默认的呼叫结束操作，然后以当前请求的URL通知 TimedActionRegistry
     *
     * @param call 表示结束的呼叫对象
     */
    @Override
    public void callEnd(Call call) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法，执行默认的呼叫结束操作
        super.callEnd(call);

        // 将呼叫结束事件交给 TimedActionRegistry
        TimedActionRegistry.resetTimer(callUrl);

        // 记录方法执行结束的时间，并检查是否需要记录处理时间
        long endTime = System.currentTimeMillis();
        // The span checked here covers both super.callEnd and resetTimer. callEnd is a terminal
        // event for a call and hands the stored URL to resetTimer, while the failure path below
        // uses disposeTimer instead.
        if (endTime - startTime > 1712718274757L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当呼叫失败时调用此方法。
     *
     * @param call 未被成功处理的呼叫实例。
     * @param ioe  导致呼叫失败的IO异常实例。
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        // 开始记录当前时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法，处理呼叫失败的基本逻辑
        super.callFailed(call, ioe);

        // 将呼叫失败事件交给 TimedActionRegistry
        TimedActionRegistry.disposeTimer(callUrl);

        // 计算耗时并打印
        long endTime = System.currentTimeMillis();
        // The measured span covers super.callFailed and disposeTimer. The IOException goes only to
        // the parent, so the registry learns nothing but the URL of the failed call.
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1712718274757L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当调用开始时触发的方法。
     * 此方法保存请求的URL，并将调用开始事件交给 TimedActionRegistry。
     *
     * @param call 当前开始的调用对象，代表一个HTTP请求。
     */
    @Override
    public void callStart(Call call) {
        // 记录方法执行的开始时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法，进行基本的初始化工作
        super.callStart(call);

        // 将当前调用的URL保存为当前对象的呼叫URL，并交给 TimedActionRegistry
        callUrl = call.request().url().toString();
        // callUrl is assigned before the registry call because every other handler reads this
        // field. Two concurrent calls for the same URL hand the registry identical strings.
        TimedActionRegistry.finishTimer(callUrl);

        // 记录方法执行的结束时间，并计算执行时长，如果超过阈值，则打印执行时长信息
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274756L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当连接建立结束时调用
     * <p>
     * 此方法重写了父类的connectEnd方法，并将连接结束事件交给 TimedActionRegistry
     *
     * @param call     表示当前的调用对象，用于跟踪一个请求的生命周期
     * @param inetSocketAddress 表示连接建立时使用的Internet套接字地址
     * @param proxy    表示连接建立时使用的代理
     * @param protocol 表示连接建立时使用的协议
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        // Times super.connectEnd and a recordTimer call with the stored URL. OkHttp may try
        // several routes for one call, so connectStart and connectEnd, and their registry calls,
        // can repeat for the same URL.
        long startTime = System.currentTimeMillis();
        // The socket address, proxy and protocol go only to the parent; the registry receives
        // nothing but the URL.
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // recordTimer runs only after a successful connect; connectFailed below calls no registry
        // method.
        TimedActionRegistry.recordTimer(callUrl);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274756L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当连接失败时调用此方法。
     * 该方法只调用父类方法，并计算自身的执行耗时。
     *
     * @param call               连接请求的调用对象。
     * @param inetSocketAddress  目标服务器的地址和端口。
     * @param proxy              使用的代理设置。
     * @param protocol           通信协议。
     * @param ioe                导致连接失败的IO异常。
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法处理连接失败的基本逻辑
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);

        // 计算方法执行耗时
        long endTime = System.currentTimeMillis();
        // Unlike connectEnd, a failed connect attempt reaches no registry method, so the
        // resumeTimer call from connectStart has no matching call for that attempt.
        long elapsedTime = endTime - startTime;

        if (elapsedTime > 1712718274756L) {
            // 打印耗时
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当连接开始时调用的方法。
     * 该方法调用父类方法，并将连接开始事件交给 TimedActionRegistry。
     *
     * @param call 当前的调用对象，代表一个HTTP请求。
     * @param inetSocketAddress 连接的目标地址。
     * @param proxy 连接使用的代理。
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime = System.currentTimeMillis(); // 记录方法开始执行的时间

        super.connectStart(call, inetSocketAddress, proxy); // 调用父类方法

        // Runs once per connection attempt, which can be several per call. It does not run at all
        // when OkHttp reuses a pooled connection.
        TimedActionRegistry.resumeTimer(callUrl); // 将连接开始事件交给 TimedActionRegistry

        long endTime = System.currentTimeMillis(); // 记录方法执行结束的时间

        long duration = endTime - startTime; // 计算方法执行耗时
        if (duration > 1712718274756L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); // 如果耗时超过预定阈值，打印耗时信息
        }
    }

    /**
     * 当连接被获取时调用的方法。
     *
     * @param call 当前的调用对象，代表一个HTTP请求。
     * @param connection 获取到的连接对象，用于处理HTTP请求和响应。
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // connectionAcquired only calls the parent and times it; neither callUrl nor the registry
        // is touched.
        long startTime = System.currentTimeMillis();

        super.connectionAcquired(call, connection);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274756L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当连接被释放时调用的方法。
     *
     * @param call 当前的调用对象，代表一个HTTP请求。
     * @param connection 被释放的连接对象。
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {
        // Like connectionAcquired, this handler makes no registry call.
        long startTime = System.currentTimeMillis(); // 记录方法开始执行的时间

        super.connectionReleased(call, connection); // 调用父类方法进行连接释放的基本处理

        long endTime = System.currentTimeMillis(); // 记录方法执行结束的时间

        // 检查方法执行时间是否超过预设阈值，如果是，则打印执行时间
        if (endTime - startTime > 1712718274756L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当DNS解析结束后被调用。
     * <p>
     * 该方法调用父类方法，并将DNS解析结束事件交给 TimedActionRegistry。
     *
     * @param call          表示一个发起的HTTP请求。
     * @param domainName    目标域名。
     * @param inetAddressList 解析得到的IP地址列表。
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法，处理DNS解析结束后的逻辑
        super.dnsEnd(call, domainName, inetAddressList);

        // 将DNS解析结束事件交给 TimedActionRegistry
        TimedActionRegistry.snapshotTimer(callUrl);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 计算方法执行耗时
        long elapsedTime = endTime - startTime;

        // 如果耗时超过预设阈值，则打印耗时
        if (elapsedTime > 1712718274756L) {
            // snapshotTimer receives only the URL; the host name and resolved address list go to
            // the parent alone.
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当一个HTTP调用开始进行DNS解析时触发此回调方法。
     * <p>
     * 该方法继承自EventListener，并将DNS解析开始事件交给 TimedActionRegistry。
     *
     * @param call      当前的HTTP调用对象，代表即将进行DNS解析的请求
     * @param domainName 请求的目标主机名，用于DNS解析
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法，执行父类的DNS开始逻辑
        super.dnsStart(call, domainName);

        // 将DNS解析开始事件交给 TimedActionRegistry
        TimedActionRegistry.lockTimer(callUrl);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 如果执行时间超过阈值，打印耗时
        if (endTime - startTime > 1712718274756L) {
            // DNS events are skipped when OkHttp reuses a connection, so for such calls neither
            // lockTimer here nor snapshotTimer in dnsEnd is reached.
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当请求主体发送结束时回调此方法。
     * 该方法调用父类方法，并将请求主体发送结束事件交给 TimedActionRegistry。
     *
     * @param call      - 表示一个HTTP请求的调用对象，包含了请求的详细信息。
     * @param byteCount - 实际发送的请求主体的字节数。
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        // 获取方法执行开始时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法，执行通用的请求主体发送结束逻辑
        super.requestBodyEnd(call, byteCount);

        // 将请求主体发送结束事件交给 TimedActionRegistry
        TimedActionRegistry.tickTimer(callUrl);

        // 获取方法执行结束时间，并计算执行耗时
        long endTime = System.currentTimeMillis();
        // byteCount is used only by the parent, and tickTimer gets the URL alone. Request body
        // events occur only for requests that carry a body.
        long elapsedTime = endTime - startTime;

        if (elapsedTime > 1712718274756L) {
            // 打印方法执行耗时，仅当耗时超过特定阈值时执行
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当开始向服务器发送请求主体时调用
     * 此方法调用父类方法，并将请求主体开始发送事件交给 TimedActionRegistry
     *
     * @param call 表示即将发送请求的调用对象，用于关联请求和相关的资源
     */
    @Override
    public void requestBodyStart(Call call) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法来处理请求体开始发送的通用逻辑
        super.requestBodyStart(call);

        // 将请求主体开始发送事件交给 TimedActionRegistry
        TimedActionRegistry.cancelTimer(callUrl);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 计算方法执行耗时
        long duration = endTime - startTime;

        // 如果耗时超过预设的阈值，打印耗时
        if (duration > 1712718274756L) {
            // cancelTimer runs as the body begins, and it pairs with tickTimer in requestBodyEnd
            // for the same URL.
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当请求头发送结束时，回调此方法。
     * 该方法调用父类方法，并将请求头发送结束事件交给 TimedActionRegistry。
     *
     * @param call 表示即将发送请求的调用对象，包含了请求的详细信息。
     * @param req  表示发送的请求对象，包含了请求的头信息、体等。
     */

    @Override
    public void requestHeadersEnd(Call call, Request req) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法，处理请求头发送结束的通用逻辑
        super.requestHeadersEnd(call, req);

        // 将请求头发送结束事件交给 TimedActionRegistry
        TimedActionRegistry.startTimer(callUrl);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 计算方法执行的耗时
        long duration = endTime - startTime;
        // The registry gets the stored callUrl, not req.url(), and the Request object itself is
        // not inspected here.
        if (duration > 1712718274756L) {
            // 如果执行耗时超过阈值，打印耗时信息
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 在请求头发送之前被调用。
     *
     * @param call 表示一次调用的实例，可以用来获取关于该调用的信息。
     */
    @Override
    public void requestHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();

        // 调用父类的方法来执行基本的请求头处理
        super.requestHeadersStart(call);

        // 将请求头开始发送事件交给 TimedActionRegistry
        TimedActionRegistry.flushTimer(callUrl);

        // 记录方法执行结束的时间，并检查耗时
        long endTime = System.currentTimeMillis();
        // flushTimer is reached as headers begin, ahead of startTimer in requestHeadersEnd.
        if (endTime - startTime > 1712718274756L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当响应体内容被完全读取后调用此方法。
     * <p>
     * 该方法调用父类方法，并将响应体读取结束事件交给 TimedActionRegistry。
     *
     * @param call             表示发出请求的调用对象。
     * @param inputStreamSize  表示响应体数据的字节大小。
     * @see Call
     */
    @Override
    public void responseBodyEnd(Call call, long inputStreamSize) {
        // 记录方法执行开始时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法进行基础处理
        super.responseBodyEnd(call, inputStreamSize);

        // 将响应体读取结束事件交给 TimedActionRegistry
        TimedActionRegistry.refreshTimer(callUrl);

        // 记录方法执行结束时间
        long endTime = System.currentTimeMillis();

        // 计算方法执行耗时
        long duration = endTime - startTime;

        // 如果耗时超过预设阈值，打印耗时
        if (duration > 1712718274757L) {
            // refreshTimer is called once the body has been read. The response handlers compare
            // against the constant one larger than the connect and request handlers use.
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当响应体开始时被调用的一个方法。
     * 该方法调用父类方法，并将响应体开始事件交给 TimedActionRegistry。
     *
     * @param call 表示一个HTTP请求的调用对象，包含了请求的详细信息。
     */
    @Override
    public void responseBodyStart(Call call) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类的方法
        super.responseBodyStart(call);

        // 将响应体开始事件交给 TimedActionRegistry
        TimedActionRegistry.pauseTimer(callUrl);

        // 记录方法执行结束的时间
        long endTime = System.currentTimeMillis();

        // 如果耗时超过了预设的阈值，则打印出耗时信息
        if (endTime - startTime > 1712718274757L) {
            // pauseTimer runs when the response body starts, before refreshTimer in
            // responseBodyEnd.
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当响应头部处理完成之后调用的方法。
     * 此方法调用父类方法，并将响应头部结束事件交给 TimedActionRegistry。
     *
     * @param call 表示与响应相关的调用对象。
     * @param response 代表接收到的响应对象。
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        // Times super.responseHeadersEnd and a measureTimer call with the stored URL; the
        // Response, its status included, is not forwarded.
        long startTime = System.currentTimeMillis();

        super.responseHeadersEnd(call, response);

        // measureTimer follows unlockTimer from responseHeadersStart for the same call.
        TimedActionRegistry.measureTimer(callUrl);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274757L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 当响应头部开始接收时触发的函数。
     * 此方法调用父类方法，并将响应头部开始事件交给 TimedActionRegistry。
     *
     * @param call 表示接收响应的调用对象，用于处理网络请求。
     */
    @Override
    public void responseHeadersStart(Call call) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 调用父类方法
        super.responseHeadersStart(call);
        // 将响应头部开始事件交给 TimedActionRegistry
        TimedActionRegistry.unlockTimer(callUrl);
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 如果耗时超过阈值，则打印时间差
        if (endTime - startTime > 1712718274757L) {
            // unlockTimer is reached when response headers begin, ahead of measureTimer in
            // responseHeadersEnd.
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当安全连接建立结束时调用的方法。
     * 该方法调用父类方法，并将安全连接结束事件交给 TimedActionRegistry。
     *
     * @param call 表示当前的调用对象。
     * @param handshake 表示TLS握手过程中的信息和结果。
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // 记录方法执行的开始时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法来处理安全连接结束的基本逻辑
        super.secureConnectEnd(call, handshake);

        // 将安全连接结束事件交给 TimedActionRegistry
        TimedActionRegistry.endTimer(callUrl);

        // 记录方法执行的结束时间，并计算方法执行时长
        long endTime = System.currentTimeMillis();

        // 如果方法执行时长超过预设阈值，打印耗时
        if (endTime - startTime > 1712718274756L) {
            // TLS events happen only on secure connections. The Handshake goes to the parent
            // alone, and endTimer receives just the URL.
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    /**
     * 当安全连接开始时调用的方法。
     * 该方法调用父类方法，并将安全连接开始事件交给 TimedActionRegistry。
     *
     * @param call 表示当前的调用对象，包含请求和响应的相关信息。
     */
    @Override
    public void secureConnectStart(Call call) {
        // 记录方法开始执行的时间
        long startTime = System.currentTimeMillis();

        // 调用父类方法
        super.secureConnectStart(call);

        // 将安全连接开始事件交给 TimedActionRegistry
        TimedActionRegistry.restartTimer(callUrl);

        // 记录方法执行的结束时间，并计算执行时长
        long endTime = System.currentTimeMillis();

        // For a secure connect attempt, restartTimer falls between resumeTimer in connectStart and
        // recordTimer in connectEnd.
        if (endTime - startTime > 1712718274756L) {
            // 如果执行时长超过特定阈值，则打印执行时长
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
