/*
 * Adapts a CteStatusServicoStub.CteDadosMsg into an Axiom data source, deferring its XML output
 * until serialize is called. The stored factory and the caller's writer go straight to the target
 * bean, which emits the element itself.
 */
package br.inf.portalfiscal.www.cte.wsdl.ctestatusservico;

import javax.xml.namespace.QName;

/**
    *  CteDadosMsgDataSource is the data source that can be used for CteDadosMsg.
    */
   class CteDadosMsgDataSource extends org.apache.axis2.databinding.ADBDataSource{
      
       CteDadosMsgDataSource(CteStatusServicoStub.CteDadosMsg target, org.apache.axis2.databinding.ADBBean bean, QName qName, org.apache.axiom.om.OMFactory omfactory) {
           super(bean, qName);
           this.target = target;
           this.factory = omfactory;
       }

      final CteStatusServicoStub.CteDadosMsg target;
      private final org.apache.axiom.om.OMFactory factory;

      public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
           // The element name comes from CteDadosMsg.MY_QNAME, regardless of the qName the
           // constructor received.
           target.serialize(CteStatusServicoStub.CteDadosMsg.MY_QNAME,factory,xmlWriter);
       }

   }
