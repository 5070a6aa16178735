/*
 * Wraps a CteRecepcaoStub.CteCabecMsg as an Axiom data source so its XML is written only on
 * demand. The constructor stores the target and factory, and serialize later streams the target
 * under the name given at construction.
 */
package br.inf.portalfiscal.www.cte.wsdl.cterecepcao;

import javax.xml.namespace.QName;

/**
    *  CteCabecMsgDataSource is the data source that can be used for CteCabecMsg.
    */
   class CteCabecMsgDataSource extends org.apache.axis2.databinding.ADBDataSource{
      
       CteCabecMsgDataSource(CteRecepcaoStub.CteCabecMsg target, org.apache.axis2.databinding.ADBBean bean, QName qName, org.apache.axiom.om.OMFactory omfactory) {
           super(bean, qName);
           this.target = target;
           this.factory = omfactory;
       }

      final CteRecepcaoStub.CteCabecMsg target;
      private final org.apache.axiom.om.OMFactory factory;

      public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
           // Uses the qName handed to the constructor, so the caller chooses the element name.
           target.serialize(this.parentQName,factory,xmlWriter);
       }

   }
