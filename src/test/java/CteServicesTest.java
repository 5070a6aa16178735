/*
 * Runs each of the six stubs against a server started by CteServerStandIn on the loopback address,
 * calling the operation once blocking and once through its callback handler, then checking the
 * element in the answer. The server is started before all tests and stopped after them, and
 * endpoint builds each service's URL from the port the server got. Shared helpers fill a header
 * and a message bean, and assertReply accepts either a result or a CompletableFuture that a
 * handler completes. Two more tests check the error paths and how every bean writes its element.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.axis2.AxisFault;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import br.inf.portalfiscal.www.cte.wsdl.CteServiceStub;
import br.inf.portalfiscal.www.cte.wsdl.cterecepcao.CteRecepcaoCallbackHandler;
import br.inf.portalfiscal.www.cte.wsdl.cterecepcao.CteRecepcaoStub;
import br.inf.portalfiscal.www.cte.wsdl.cteretrecepcao.CteRetRecepcaoCallbackHandler;
import br.inf.portalfiscal.www.cte.wsdl.cteretrecepcao.CteRetRecepcaoStub;
import br.inf.portalfiscal.www.cte.wsdl.cteconsulta.CteConsultaCallbackHandler;
import br.inf.portalfiscal.www.cte.wsdl.cteconsulta.CteConsultaStub;
import br.inf.portalfiscal.www.cte.wsdl.ctecancelamento.CteCancelamentoCallbackHandler;
import br.inf.portalfiscal.www.cte.wsdl.ctecancelamento.CteCancelamentoStub;
import br.inf.portalfiscal.www.cte.wsdl.cteinutilizacao.CteInutilizacaoCallbackHandler;
import br.inf.portalfiscal.www.cte.wsdl.cteinutilizacao.CteInutilizacaoStub;
import br.inf.portalfiscal.www.cte.wsdl.ctestatusservico.CteStatusServicoCallbackHandler;
import br.inf.portalfiscal.www.cte.wsdl.ctestatusservico.CteStatusServicoStub;

import com.sun.net.httpserver.HttpServer;

/** The service stubs as a caller uses them, against the stand-in server of stubs/. */
public class CteServicesTest {

    /**
     * Namespace of the request and reply elements. It differs from each stub's NAMESPACE, which
     * names the body and header elements around them.
     */
    private static final String CTE = "http://www.portalfiscal.inf.br/cte";

    /**
     * Shared by every test; it is set in startStandIn and stopped in stopStandIn.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Started once for the whole class. endpoint reads the port back from the server's address
        // instead of relying on the argument.
        server = CteServerStandIn.start(0);
    }

    @AfterClass
    public static void stopStandIn() {
        // With a delay of zero, stop closes the server without waiting for exchanges still in
        // progress.
        server.stop(0);
    }

    private static String endpoint(String service) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/" + service;
    }

    /** The header, with cUF 35 and versaoDados 1.04. */
    private static <T extends CteServiceStub.CabecMsg, E extends CteServiceStub.CabecMsgE<T>> E header(E header, T cabec) {
        cabec.setCUF("35");
        cabec.setVersaoDados("1.04");
        // Only the header type holds data and the element just wraps it, so one header object can
        // be passed to both calls of a test.
        header.setCteCabecMsg(cabec);
        return header;
    }

    /** The message, a CT-e element of that name holding tpAmb 2. */
    private static <M extends CteServiceStub.AnyElement> M message(M message, String name) throws Exception {
        // The element is parsed from text with CTE as its default namespace, so tpAmb inherits it.
        // This is the namespace in which assertReply looks up tpAmb in the reply.
        message.setExtraElement(AXIOMUtil.stringToOM("<" + name + " xmlns=\"" + CTE + "\" versao=\"1.04\"><tpAmb>2</tpAmb></" + name + ">"));
        return message;
    }

    /** Asserts that the answer is the reply of that name, carrying the cUF and the tpAmb that were sent. */
    private static void assertReply(String name, Object answer) throws Exception {
        if (answer instanceof CompletableFuture) {
            // get waits up to 30 seconds. It throws ExecutionException when a handler completed
            // the future exceptionally, and TimeoutException when no handler completed it.
            answer = ((CompletableFuture<?>) answer).get(30, TimeUnit.SECONDS);
        }
        // When the answer held no element, read stored null, so reply is null here and the next
        // line stops with a NullPointerException.
        OMElement reply = ((CteServiceStub.AnyElement) answer).getExtraElement();
        // QName equality compares namespace and local part; the prefix, such as one added by the
        // writer, plays no part.
        assertEquals(new QName(CTE, name), reply.getQName());
        assertEquals("35", reply.getFirstChildWithName(new QName(CTE, "cUF")).getText());
        assertEquals("2", reply.getFirstChildWithName(new QName(CTE, "tpAmb")).getText());
    }

    /**
     * Used by statusServico and by the error test, so receiveError completes the same future that
     * assertReply or the error test waits on.
     */
    private static CteStatusServicoCallbackHandler statusHandler(final CompletableFuture<Object> done) {
        return new CteStatusServicoCallbackHandler() {
            public void receiveResultcteStatusServicoCT(CteStatusServicoStub.CteStatusServicoCTResult result) {
                done.complete(result);
            }

            public void receiveErrorcteStatusServicoCT(Exception e) {
                done.completeExceptionally(e);
            }
        };
    }

    @Test
    public void statusServico() throws Exception {
        CteStatusServicoStub stub = new CteStatusServicoStub(endpoint("CteStatusServico"));
        CteStatusServicoStub.CteCabecMsgE header = header(new CteStatusServicoStub.CteCabecMsgE(), new CteStatusServicoStub.CteCabecMsg());
        CteStatusServicoStub.CteDadosMsg message = message(new CteStatusServicoStub.CteDadosMsg(), "consStatServCte");
        // The blocking call comes first. The same stub, header and message are then sent again
        // through the callback path, and each call makes its own OperationClient and result bean.
        assertReply("retConsStatServCte", stub.cteStatusServicoCT(message, header));
        CompletableFuture<Object> done = new CompletableFuture<>();
        stub.startcteStatusServicoCT(message, header, statusHandler(done));
        assertReply("retConsStatServCte", done);
    }

    @Test
    public void recepcao() throws Exception {
        CteRecepcaoStub stub = new CteRecepcaoStub(endpoint("CteRecepcao"));
        CteRecepcaoStub.CteCabecMsgE header = header(new CteRecepcaoStub.CteCabecMsgE(), new CteRecepcaoStub.CteCabecMsg());
        CteRecepcaoStub.CteDadosMsg message = message(new CteRecepcaoStub.CteDadosMsg(), "enviCte");
        assertReply("retEnviCte", stub.cteRecepcaoLote(message, header));
        final CompletableFuture<Object> done = new CompletableFuture<>();
        // The handler is written inline here and completes done just as statusHandler does.
        stub.startcteRecepcaoLote(message, header, new CteRecepcaoCallbackHandler() {
            public void receiveResultcteRecepcaoLote(CteRecepcaoStub.CteRecepcaoLoteResult result) {
                done.complete(result);
            }

            public void receiveErrorcteRecepcaoLote(Exception e) {
                done.completeExceptionally(e);
            }
        });
        assertReply("retEnviCte", done);
    }

    @Test
    public void retRecepcao() throws Exception {
        CteRetRecepcaoStub stub = new CteRetRecepcaoStub(endpoint("CteRetRecepcao"));
        CteRetRecepcaoStub.CteCabecMsgE header = header(new CteRetRecepcaoStub.CteCabecMsgE(), new CteRetRecepcaoStub.CteCabecMsg());
        CteRetRecepcaoStub.CteDadosMsg message = message(new CteRetRecepcaoStub.CteDadosMsg(), "consReciCte");
        // The returned CteRetRecepcaoResult is no CompletableFuture, so assertReply checks it
        // without waiting.
        assertReply("retConsReciCte", stub.cteRetRecepcao(message, header));
        final CompletableFuture<Object> done = new CompletableFuture<>();
        stub.startcteRetRecepcao(message, header, new CteRetRecepcaoCallbackHandler() {
            public void receiveResultcteRetRecepcao(CteRetRecepcaoStub.CteRetRecepcaoResult result) {
                done.complete(result);
            }

            public void receiveErrorcteRetRecepcao(Exception e) {
                done.completeExceptionally(e);
            }
        });
        assertReply("retConsReciCte", done);
    }

    @Test
    public void consulta() throws Exception {
        CteConsultaStub stub = new CteConsultaStub(endpoint("CteConsulta"));
        CteConsultaStub.CteCabecMsgE header = header(new CteConsultaStub.CteCabecMsgE(), new CteConsultaStub.CteCabecMsg());
        // The request name passed to message and the reply name checked by assertReply come in
        // pairs, here consSitCte and retConsSitCte.
        CteConsultaStub.CteDadosMsg message = message(new CteConsultaStub.CteDadosMsg(), "consSitCte");
        assertReply("retConsSitCte", stub.cteConsultaCT(message, header));
        final CompletableFuture<Object> done = new CompletableFuture<>();
        stub.startcteConsultaCT(message, header, new CteConsultaCallbackHandler() {
            public void receiveResultcteConsultaCT(CteConsultaStub.CteConsultaCTResult result) {
                done.complete(result);
            }

            public void receiveErrorcteConsultaCT(Exception e) {
                done.completeExceptionally(e);
            }
        });
        assertReply("retConsSitCte", done);
    }

    @Test
    public void cancelamento() throws Exception {
        CteCancelamentoStub stub = new CteCancelamentoStub(endpoint("CteCancelamento"));
        CteCancelamentoStub.CteCabecMsgE header = header(new CteCancelamentoStub.CteCabecMsgE(), new CteCancelamentoStub.CteCabecMsg());
        CteCancelamentoStub.CteDadosMsg message = message(new CteCancelamentoStub.CteDadosMsg(), "cancCTe");
        assertReply("retCancCTe", stub.cteCancelamentoCT(message, header));
        final CompletableFuture<Object> done = new CompletableFuture<>();
        stub.startcteCancelamentoCT(message, header, new CteCancelamentoCallbackHandler() {
            public void receiveResultcteCancelamentoCT(CteCancelamentoStub.CteCancelamentoCTResult result) {
                done.complete(result);
            }

            public void receiveErrorcteCancelamentoCT(Exception e) {
                done.completeExceptionally(e);
            }
        });
        assertReply("retCancCTe", done);
    }

    @Test
    public void inutilizacao() throws Exception {
        CteInutilizacaoStub stub = new CteInutilizacaoStub(endpoint("CteInutilizacao"));
        CteInutilizacaoStub.CteCabecMsgE header = header(new CteInutilizacaoStub.CteCabecMsgE(), new CteInutilizacaoStub.CteCabecMsg());
        CteInutilizacaoStub.CteDadosMsg message = message(new CteInutilizacaoStub.CteDadosMsg(), "inutCTe");
        // The blocking and the callback result must carry the same reply element; only the way the
        // answer is delivered differs.
        assertReply("retInutCTe", stub.cteInutilizacaoCT(message, header));
        final CompletableFuture<Object> done = new CompletableFuture<>();
        stub.startcteInutilizacaoCT(message, header, new CteInutilizacaoCallbackHandler() {
            public void receiveResultcteInutilizacaoCT(CteInutilizacaoStub.CteInutilizacaoCTResult result) {
                done.complete(result);
            }

            public void receiveErrorcteInutilizacaoCT(Exception e) {
                done.completeExceptionally(e);
            }
        });
        assertReply("retInutCTe", done);
    }

    /** A fault, here for a message with no element, and an endpoint that does not answer. */
    @Test
    public void errorsThrowAxisFaultAndReachReceiveError() throws Exception {
        // Started and stopped at once, so the port read from its address has no server listening,
        // and calls to it fail at the transport.
        HttpServer closed = CteServerStandIn.start(0);
        closed.stop(0);
        // Two endpoints are tried: the running server and the closed port. The same two checks run
        // for each.
        String[] endpoints = {endpoint("CteStatusServico"), "http://127.0.0.1:" + closed.getAddress().getPort() + "/"};
        for (String endpoint : endpoints) {
            CteStatusServicoStub stub = new CteStatusServicoStub(endpoint);
            CteStatusServicoStub.CteCabecMsgE header = header(new CteStatusServicoStub.CteCabecMsgE(), new CteStatusServicoStub.CteCabecMsg());
            try {
                // A fresh CteDadosMsg with no element set writes an empty cteDadosMsg body
                // element, because AnyElement.serialize skips the null extra element.
                stub.cteStatusServicoCT(new CteStatusServicoStub.CteDadosMsg(), header);
                fail("no AxisFault from " + endpoint);
            } catch (AxisFault expected) {
                // the blocking call's error path
            }
            CompletableFuture<Object> done = new CompletableFuture<>();
            stub.startcteStatusServicoCT(new CteStatusServicoStub.CteDadosMsg(), header, statusHandler(done));
            try {
                // If the future completes with a result, get returns and fail is reached.
                // Completion by an error throws ExecutionException, which wraps the exception
                // given to receiveError.
                done.get(30, TimeUnit.SECONDS);
                fail("no receiveError from " + endpoint);
            } catch (ExecutionException expected) {
                // Both the SOAP fault, built by Utils.getInboundFaultFromMessageContext, and the
                // transport failure must arrive as AxisFault.
                assertTrue(expected.getCause() instanceof AxisFault);
            }
        }
    }

    /**
     * Asserts that each bean's getOMElement writes it under its name (the header type under the
     * name given, the elements under their MY_QNAME) and that the element can be walked.
     */
    private static void assertBeans(CteServiceStub.CabecMsgE<?> header, QName headerName, CteServiceStub.AnyElement message,
            QName messageName, CteServiceStub.AnyElement result, QName resultName) throws Exception {
        // No bean owns this name, so only the header type, which takes the name given, can end up
        // with it.
        QName given = new QName("urn:caller", "given");
        // The four arrays are read in parallel by index: header type, header element, message and
        // result.
        CteServiceStub.Bean[] beans = {header.getCteCabecMsg(), header, message, result};
        QName[] names = {given, headerName, messageName, resultName};
        // The header type and the header element both start with cUF, because the element writes
        // the type's fields directly under its own name.
        String[] firstChildren = {"cUF", "cUF", message.getExtraElement().getLocalName(), result.getExtraElement().getLocalName()};
        OMFactory factory = OMAbstractFactory.getOMFactory();
        for (int i = 0; i < beans.length; i++) {
            // toString writes the element out and stringToOM parses it back, so the name checked
            // is the one in the written XML.
            assertEquals(names[i], AXIOMUtil.stringToOM(beans[i].getOMElement(given, factory).toString()).getQName());
            // A second, fresh element is walked here to its first child, which expands it from its
            // data source instead of writing it out as text.
            assertEquals(firstChildren[i], beans[i].getOMElement(given, factory).getFirstElement().getLocalName());
        }
    }

    /**
     * This test needs no server; only getOMElement, writing and parsing are exercised.
     */
    @Test
    public void beansWriteTheirElements() throws Exception {
        // The result beans are filled with message too, because requests and answers share the
        // AnyElement type.
        assertBeans(header(new CteStatusServicoStub.CteCabecMsgE(), new CteStatusServicoStub.CteCabecMsg()), CteStatusServicoStub.CteCabecMsgE.MY_QNAME,
                message(new CteStatusServicoStub.CteDadosMsg(), "consStatServCte"), CteStatusServicoStub.CteDadosMsg.MY_QNAME,
                message(new CteStatusServicoStub.CteStatusServicoCTResult(), "retConsStatServCte"), CteStatusServicoStub.CteStatusServicoCTResult.MY_QNAME);
        assertBeans(header(new CteRecepcaoStub.CteCabecMsgE(), new CteRecepcaoStub.CteCabecMsg()), CteRecepcaoStub.CteCabecMsgE.MY_QNAME,
                message(new CteRecepcaoStub.CteDadosMsg(), "enviCte"), CteRecepcaoStub.CteDadosMsg.MY_QNAME,
                message(new CteRecepcaoStub.CteRecepcaoLoteResult(), "retEnviCte"), CteRecepcaoStub.CteRecepcaoLoteResult.MY_QNAME);
        assertBeans(header(new CteRetRecepcaoStub.CteCabecMsgE(), new CteRetRecepcaoStub.CteCabecMsg()), CteRetRecepcaoStub.CteCabecMsgE.MY_QNAME,
                message(new CteRetRecepcaoStub.CteDadosMsg(), "consReciCte"), CteRetRecepcaoStub.CteDadosMsg.MY_QNAME,
                message(new CteRetRecepcaoStub.CteRetRecepcaoResult(), "retConsReciCte"), CteRetRecepcaoStub.CteRetRecepcaoResult.MY_QNAME);
        assertBeans(header(new CteConsultaStub.CteCabecMsgE(), new CteConsultaStub.CteCabecMsg()), CteConsultaStub.CteCabecMsgE.MY_QNAME,
                message(new CteConsultaStub.CteDadosMsg(), "consSitCte"), CteConsultaStub.CteDadosMsg.MY_QNAME,
                message(new CteConsultaStub.CteConsultaCTResult(), "retConsSitCte"), CteConsultaStub.CteConsultaCTResult.MY_QNAME);
        assertBeans(header(new CteCancelamentoStub.CteCabecMsgE(), new CteCancelamentoStub.CteCabecMsg()), CteCancelamentoStub.CteCabecMsgE.MY_QNAME,
                message(new CteCancelamentoStub.CteDadosMsg(), "cancCTe"), CteCancelamentoStub.CteDadosMsg.MY_QNAME,
                message(new CteCancelamentoStub.CteCancelamentoCTResult(), "retCancCTe"), CteCancelamentoStub.CteCancelamentoCTResult.MY_QNAME);
        assertBeans(header(new CteInutilizacaoStub.CteCabecMsgE(), new CteInutilizacaoStub.CteCabecMsg()), CteInutilizacaoStub.CteCabecMsgE.MY_QNAME,
                message(new CteInutilizacaoStub.CteDadosMsg(), "inutCTe"), CteInutilizacaoStub.CteDadosMsg.MY_QNAME,
                message(new CteInutilizacaoStub.CteInutilizacaoCTResult(), "retInutCTe"), CteInutilizacaoStub.CteInutilizacaoCTResult.MY_QNAME);
    }
}
