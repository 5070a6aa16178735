/*
 * Wraps a CteRetRecepcaoStub.CteCabecMsg as an Axiom data source so its XML is written only on
 * demand. The constructor keeps the target and factory, and serialize streams the target under the
 * constructor's name.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteretrecepcao;

import javax.xml.namespace.QName;

/**
    *  CteCabecMsgDataSource is the data source that can be used for CteCabecMsg.
    */
   class CteCabecMsgDataSource extends org.apache.axis2.databinding.ADBDataSource{
      
       CteCabecMsgDataSource(CteRetRecepcaoStub.CteCabecMsg target, org.apache.axis2.databinding.ADBBean bean, QName qName, org.apache.axiom.om.OMFactory omfactory) {
           super(bean, qName);
           this.target = target;
           this.factory = omfactory;
       }

      final CteRetRecepcaoStub.CteCabecMsg target;
      private final org.apache.axiom.om.OMFactory factory;

      public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
           // parentQName is the qName given to super, so the caller fixes the element name.
           target.serialize(this.parentQName,factory,xmlWriter);
       }

   }
