/*
 * Wraps a CteRetRecepcaoStub.CteCabecMsgE as an Axiom data source whose XML appears only when
 * serialize runs. That call gives the stored factory and the writer to the target, which writes
 * its own element.
 */
package br.inf.portalfiscal.www.cte.wsdl.cteretrecepcao;

import javax.xml.namespace.QName;

/**
    *  CteCabecMsgEDataSource is the data source that can be used for CteCabecMsgE.
    */
   class CteCabecMsgEDataSource extends org.apache.axis2.databinding.ADBDataSource{
      
       CteCabecMsgEDataSource(CteRetRecepcaoStub.CteCabecMsgE target, org.apache.axis2.databinding.ADBBean bean, QName qName, org.apache.axiom.om.OMFactory omfactory) {
           super(bean, qName);
           this.target = target;
           this.factory = omfactory;
       }

      final CteRetRecepcaoStub.CteCabecMsgE target;
      private final org.apache.axiom.om.OMFactory factory;

      public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
           // Always uses the CteCabecMsgE MY_QNAME constant; the qName passed to the constructor
           // only reaches the superclass.
           target.serialize(CteRetRecepcaoStub.CteCabecMsgE.MY_QNAME,factory,xmlWriter);
       }

   }
